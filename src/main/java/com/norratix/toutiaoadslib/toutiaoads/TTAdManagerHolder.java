/*
 * Sets up the ad SDK once with the app id and name taken from Constants, and hands out its
 * manager. get() passes back whatever TTAdSdk.getAdManager returns.
 */
package com.norratix.toutiaoadslib.toutiaoads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.norratix.toutiaoadslib.canstants.Constants;

//头条广告SDK的初始化和管理器
public class TTAdManagerHolder {

    public static void init(Context context)
    {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(Constants.TOUTIAO_APP_ID)
                .appName(Constants.TOUTIAO_APP_NAME)
                .build());
    }

    public static TTAdManager get()
    {
        return TTAdSdk.getAdManager();
    }
}
