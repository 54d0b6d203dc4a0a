// Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry here serves:
// only the members that TouTiaoAdsControl and TTAdManagerHolder call. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Its show plays through at once: shown, completed, reward verified, closed. */
public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    /** What the reward check reports; only a test's own call sets it to false. */
    public static boolean verifyReward = true;

    private final AdSlot mSlot;
    private RewardAdInteractionListener mListener;

    TTRewardVideoAd(AdSlot slot) {
        mSlot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Never sends onVideoError, which the SDK sends when playback fails.
     */
    public void showRewardVideoAd(Activity activity) {
        mListener.onAdShow();
        mListener.onVideoComplete();
        mListener.onRewardVerify(verifyReward, mSlot.rewardAmount, mSlot.rewardName);
        mListener.onAdClose();
    }
}
