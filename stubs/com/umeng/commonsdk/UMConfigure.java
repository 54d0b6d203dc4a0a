// Stand-in for Umeng's analytics set-up (an analytics service, not rebuilt): logs what it receives.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * pushSecret is ignored; Umeng uses it for push.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i("Umeng", "init " + context + " appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
    }
}
