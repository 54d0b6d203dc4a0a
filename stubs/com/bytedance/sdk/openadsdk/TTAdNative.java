// Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry here serves:
// only the members that TouTiaoAdsControl and TTAdManagerHolder call. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Loads answer at once from the AdSlot; a slot without a code id gets onError. */
public class TTAdNative {

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    private static final String NO_CODE_ID = "code id is empty";

    private static boolean hasCodeId(AdSlot slot) {
        return slot.codeId != null && !slot.codeId.isEmpty();
    }

    /**
     * Every load here answers before returning, with no network request, whereas the SDK fetches
     * ads over the network and calls back later. A video is also reported cached right after it
     * loads.
     */
    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        if (!hasCodeId(slot)) {
            listener.onError(-1, NO_CODE_ID);
            return;
        }
        listener.onBannerAdLoad(new TTBannerAd(placeholder(mContext, slot, 0xFF1565C0)));
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        if (!hasCodeId(slot)) {
            listener.onError(-1, NO_CODE_ID);
            return;
        }
        listener.onInteractionAdLoad(new TTInteractionAd(slot));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!hasCodeId(slot)) {
            listener.onError(-1, NO_CODE_ID);
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
        listener.onRewardVideoCached();
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (!hasCodeId(slot)) {
            listener.onError(-1, NO_CODE_ID);
            return;
        }
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
        listener.onFullScreenVideoCached();
    }

    /** The ad's picture: a solid block at the slot's size, with the code id as its word. */
    static TextView placeholder(Context context, AdSlot slot, int color) {
        TextView view = new TextView(context);
        view.setText(slot.codeId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setWidth(slot.width);
        view.setHeight(slot.height);
        return view;
    }
}
