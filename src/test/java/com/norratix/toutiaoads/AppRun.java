/*
 * Drives the app under Robolectric as a script, with no asserts. Without the unity property, it
 * launches MainActivity and clicks views looked up by resource name. With it, a bare Activity
 * stands in as Unity's activity, and each step is invoked by reflection on UnityCallAndroid. When
 * no method there matches, the step goes to the AndroidJS object of the page on screen. After
 * every step, print runs posted work and dumps the view tree, dialog, toast and started intent.
 */
package com.norratix.toutiaoads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.norratix.toutiaoadslib.canstants.Constants;
import com.norratix.toutiaoadslib.toutiaoads.UnityCallAndroid;
import com.norratix.toutiaoadslib.toutiaoads.X5WebView;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/**
 * Starts the demo app (-Dtaps=banner,hideBanner,...: the buttons tapped in turn) or, with
 * -Dunity="initAllSDK;showBanner 0;...", plays a Unity game driving UnityCallAndroid; the page's own
 * calls (SetReward 1,2 5,10; CloseWeb; ...) go to the AndroidJS of the shown web page.
 * -Dgamelist=http://127.0.0.1:PORT points Constants' server URLs at the stub server.
 * Prints what the screen holds after each step, and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    /**
     * String.replace leaves a URL without the placeholder host unchanged. So after one call, a
     * second call with another base changes nothing.
     */
    public static void pointServerAt(String base) {
        Constants.ADS_Control_URL = Constants.ADS_Control_URL.replace("http://gamelist.example", base);
        Constants.MoreGame_URL = Constants.MoreGame_URL.replace("http://gamelist.example", base);
        Constants.Gift_URL = Constants.Gift_URL.replace("http://gifts.example", base);
    }

    /** Waits a few seconds at most for the start's fetch of the ad rates to end. */
    public static void awaitAdsRates() throws InterruptedException {
        // Only live threads are listed, so if the fetch has already ended this returns at once.
        // Each matching thread is joined for at most 5 s.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("YKAdsControlRates")) {
                t.join(5000);
            }
        }
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to the console, so the stub SDKs' log lines appear between
        // steps.
        ShadowLog.stream = System.out;
        Constants.isDebug = true;
        pointServerAt(System.getProperty("gamelist", "http://127.0.0.1:8090"));
        String unity = System.getProperty("unity");
        Activity activity;
        if (unity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            awaitAdsRates();
            print(activity, "start");
            // Splitting an empty property gives one empty string, which the check below skips.
            for (String tap : System.getProperty("taps", "").split(",")) {
                if (tap.isEmpty()) continue;
                activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).performClick();
                print(activity, "tap " + tap);
            }
        } else {
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            // This is set before the bridge is used because initAllSDK takes its activity from
            // UnityPlayer.
            UnityPlayer.currentActivity = activity;
            UnityCallAndroid bridge = new UnityCallAndroid();
            for (String call : unity.split(";")) {
                // The first word is the method name and the rest are its arguments. For example,
                // "SetReward 1,2 5,10" becomes SetReward({"1","2"}, {"5","10"}).
                String[] words = call.trim().split("\\s+");
                Method method = find(UnityCallAndroid.class, words);
                Object target = bridge;
                // With no UnityCallAndroid method of that name and argument count, the step goes
                // to the AndroidJS object registered on the shown page's WebView shadow.
                if (method == null) {
                    target = shadowOf(webView(activity.findViewById(android.R.id.content))).getJavascriptInterface("AndroidJS");
                    method = find(target.getClass(), words);
                }
                Object[] args = new Object[words.length - 1];
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = method.getParameterTypes()[i];
                    // Each word is converted by its parameter's type: an int is parsed, a String[]
                    // is split on commas, and anything else is passed as text.
                    args[i] = type == int.class ? Integer.valueOf(words[i + 1]) : type == String[].class ? words[i + 1].split(",") : words[i + 1];
                }
                method.invoke(target, args);
                // initAllSDK is the step after which the rates fetch is awaited, so the printed
                // screen reflects its result.
                if (words[0].equals("initAllSDK")) {
                    awaitAdsRates();
                }
                print(activity, call.trim());
            }
        }
        // Renders the whole window, not just the content, into a bitmap of its laid-out size. The
        // file path is relative to the working directory.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Returns the first public method, inherited ones included, whose name matches and whose
     * parameter count equals the remaining words. Among overloads with the same count, the pick
     * follows the order of getMethods, which is unspecified.
     */
    private static Method find(Class<?> type, String[] words) {
        for (Method m : type.getMethods()) {
            if (m.getName().equals(words[0]) && m.getParameterCount() == words.length - 1) return m;
        }
        return null;
    }

    /**
     * Walks children from last to first, so the most recently added page wins. An X5WebView yields
     * its inner view from getView, whose shadow keeps the URL and JS interfaces.
     */
    private static WebView webView(View view) {
        if (view instanceof X5WebView) return (WebView) ((X5WebView) view).getView();
        if (view instanceof ViewGroup && !(view instanceof com.tencent.smtt.sdk.WebView)) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void print(Activity activity, String step) {
        // Idling first runs work posted with runOnUiThread or post, so the dump shows its effect.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + step);
        dump(activity.findViewById(android.R.id.content), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            dump(dialog.findViewById(android.R.id.content), "    ");
        }
        // The latest toast is never cleared, so it is printed again at every later step.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  last toast: " + ShadowToast.getTextOfLatestToast());
        }
        // getNextStartedActivity consumes the intent, so each one is printed at a single step.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent != null) {
            System.out.println("  started: " + intent.getAction() + " " + intent.getData());
        }
    }

    private static void dump(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            // Ids with no resource entry, such as generated ones, throw here and are shown in hex
            // instead.
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "#" + Integer.toHexString(view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + " " + shown + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof X5WebView) {
            System.out.println(indent + "  url: " + shadowOf(webView(view)).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
