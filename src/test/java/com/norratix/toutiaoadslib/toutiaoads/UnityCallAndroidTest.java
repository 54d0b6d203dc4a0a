/*
 * Calls UnityCallAndroid the way Unity would: a plain Activity is published as
 * UnityPlayer.currentActivity and _unityActivity is cleared. So each test relies on initAllSDK
 * taking the activity from UnityPlayer.
 */
package com.norratix.toutiaoadslib.toutiaoads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.norratix.toutiaoadslib.canstants.Constants;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityCallAndroidTest {

    private Activity unityActivity;
    private UnityCallAndroid bridge;

    @Before
    public void setUp() {
        Constants.canShowChannelAds = true;
        Constants.YK_Ads_Control_Rates = new String[]{"100"};
        // Nothing listens on port 1, so any rates fetch fails and the {"100"} table stays in
        // place.
        Constants.ADS_Control_URL = "http://127.0.0.1:1/getAdPercent.htm";
        UnityCallAndroid._unityActivity = null;
        unityActivity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = unityActivity;
        bridge = new UnityCallAndroid();
    }

    @Test
    public void initAllSDKTakesUnitysActivityAndShowBannerPlacesABanner() {
        bridge.initAllSDK();
        bridge.showBanner(0);
        // Idling runs the posted banner work. A single child then means the container was added to
        // a content view that started empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(unityActivity, UnityCallAndroid._unityActivity);
        ViewGroup content = unityActivity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void daysTipsToastsTheLoginReward() throws InterruptedException {
        bridge.initAllSDK();
        // Unity calls from its own thread, which has no looper.
        Thread unity = new Thread(() -> bridge.DaysTips("1"));
        unity.start();
        unity.join();
        // The toast was requested from a thread with no looper, so the main looper must run before
        // it exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Continuous Login, Double Reward...", ShadowToast.getTextOfLatestToast());
        // Called on the main thread, the new text is there without idling.
        bridge.DaysTips("2");
        assertEquals("Login Reward...", ShadowToast.getTextOfLatestToast());
    }
}
