/*
 * Initializes TTAdManagerHolder with the application when the process starts, before any activity
 * runs.
 */
package com.norratix.toutiaoadslib.toutiaoads;

import android.app.Application;

public class TouTiaoApplication extends Application {

    public static String PROCESS_NAME_XXXX = "process_name_xxxx";

    @Override
    public void onCreate() {
        super.onCreate();
        TTAdManagerHolder.init(this);
    }
}
