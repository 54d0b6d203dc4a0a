// Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry here serves:
// only the members that TouTiaoAdsControl and TTAdManagerHolder call. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {

    private static TTAdManager sManager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init appId=" + config.appId + " appName=" + config.appName);
        sManager = new TTAdManager();
        return sManager;
    }

    /** null until init: an SDK that is not set up serves no ads. */
    public static TTAdManager getAdManager() {
        return sManager;
    }
}
