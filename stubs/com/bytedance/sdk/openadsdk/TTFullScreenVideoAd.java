// Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry here serves:
// only the members that TouTiaoAdsControl and TTAdManagerHolder call. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Its show plays through at once: shown, completed, closed. */
public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener mListener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Never sends onSkippedVideo or onAdVideoBarClick, as the SDK does on a skip or bar tap.
     */
    public void showFullScreenVideoAd(Activity activity) {
        mListener.onAdShow();
        mListener.onVideoComplete();
        mListener.onAdClose();
    }
}
