// Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry here serves:
// only the members that TouTiaoAdsControl and TTAdManagerHolder call. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/** Shows its placeholder in a dialog. */
public class TTInteractionAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    private final AdSlot mSlot;
    private AdInteractionListener mListener;

    TTInteractionAd(AdSlot slot) {
        mSlot = slot;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    /** 2: opens a landing page (4 would be an app download). */
    public int getInteractionType() {
        return 2;
    }

    /**
     * Ignored; the SDK reports download progress here for app-download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showInteractionAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        View view = TTAdNative.placeholder(activity, mSlot, 0xFFBF360C);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mListener.onAdClicked();
            }
        });
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                mListener.onAdDismiss();
            }
        });
        dialog.show();
        mListener.onAdShow();
    }
}
