// Stand-in for Umeng's session statistics (an analytics service, not rebuilt): logs what it receives.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onResume(Context context) {
        Log.i("Umeng", "session resume " + context);
    }

    public static void onPause(Context context) {
        Log.i("Umeng", "session pause " + context);
    }
}
