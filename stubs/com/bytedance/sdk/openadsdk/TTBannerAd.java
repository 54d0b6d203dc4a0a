// Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry here serves:
// only the members that TouTiaoAdsControl and TTAdManagerHolder call. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** A tap on the banner calls onAdClicked, a long press the dislike callback. */
public class TTBannerAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private final View mView;

    TTBannerAd(View view) {
        mView = view;
    }

    public View getBannerView() {
        return mView;
    }

    /**
     * Ignored here; the SDK sets the carousel interval.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setBannerInteractionListener(final AdInteractionListener listener) {
        mView.post(new Runnable() {
            public void run() {
                listener.onAdShow(mView, 0);
            }
        });
        mView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onAdClicked(v, 0);
            }
        });
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * The SDK shows a dislike icon and dialog; here a long press selects at once.
     */
    public void setShowDislikeIcon(final TTAdDislike.DislikeInteractionCallback callback) {
        mView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                callback.onSelected(0, "不感兴趣");
                return true;
            }
        });
    }
}
