/*
 * Static pass-throughs to the Umeng SDK: one starts it, and the others report an activity's resume
 * and pause so sessions get counted.
 */
package com.norratix.toutiaoadslib.toutiaoads;

import android.app.Activity;

import com.norratix.toutiaoadslib.canstants.Constants;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

//友盟统计
public class ykumeng {

    public static void UmStartAPP()
    {
        // UnityCallAndroid._unityActivity must already be set. The last argument, the push secret,
        // is null.
        UMConfigure.init(UnityCallAndroid._unityActivity, Constants.UMENG_APPKEY, Constants.Channel_YK_ID, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void onResume(Activity activity)
    {
        MobclickAgent.onResume(activity);
    }

    public static void onPause(Activity activity)
    {
        MobclickAgent.onPause(activity);
    }
}
