/*
 * Robolectric tests of the demo MainActivity wired to the stub SDKs. Each test builds the
 * activity, then clicks buttons or calls methods. It checks the view tree, dialogs, started
 * intents, and the log lines the stubs write under tags such as TTAdSdk, Umeng and Unity. setUp
 * rewrites the shared static Constants and the stub reward flag, so every test starts with all ad
 * nodes at 100 and no server to fetch rates from.
 */
package com.norratix.toutiaoads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.norratix.toutiaoadslib.canstants.Constants;
import com.norratix.toutiaoadslib.toutiaoads.AndroidJS;
import com.norratix.toutiaoadslib.toutiaoads.WebViewClient;
import com.norratix.toutiaoadslib.toutiaoads.X5WebView;
import com.sun.net.httpserver.HttpServer;
import com.ymtx.yysc.qzhy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import gamelist.GameListServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        Constants.isDebug = true;
        Constants.canShowChannelAds = true;
        // rewardedVideoRewardReachesUnity shows that when this is false, a played video sends no
        // reward to Unity.
        TTRewardVideoAd.verifyReward = true;
        Constants.YK_Ads_Control_Rates = new String[]{"100", "100", "100"};
        // No server listens here: the start's fetch fails and leaves the table as the test sets it.
        Constants.ADS_Control_URL = "http://127.0.0.1:1/getAdPercent.htm";
    }

    private void start() {
        // setup() runs create, start and resume, so the Umeng resume has been logged and the rates
        // fetch has begun.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        content = activity.findViewById(android.R.id.content);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts only exact matches, so a test can require a single call rather than any call.
     */
    static int logged(String tag, String msg) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) n++;
        }
        return n;
    }

    @Test
    public void startSetsUpTheSdkAndTheWebViewClient() {
        start();
        // Exactly one init line shows TTAdManagerHolder.init ran once, with the app id and name
        // from Constants.
        assertEquals(1, logged("TTAdSdk", "init appId=" + Constants.TOUTIAO_APP_ID + " appName=" + Constants.TOUTIAO_APP_NAME));
        assertTrue(WebViewClient.mWebViewClient != null);
    }

    @Test
    public void resumeAndPauseReportTheSession() {
        start();
        // pause() moves the already resumed activity on, so both session lines carry its toString.
        controller.pause();
        assertEquals(1, logged("Umeng", "session resume " + activity));
        assertEquals(1, logged("Umeng", "session pause " + activity));
    }

    @Test
    public void bannerIsPlacedByConstantsReplacedAndHidden() {
        start();
        tap(R.id.banner);
        // Two taps still leave two children, the layout plus one container. So a new banner
        // replaces the old one instead of adding another.
        tap(R.id.banner);
        assertEquals(2, content.getChildCount());
        ViewGroup container = (ViewGroup) content.getChildAt(1);
        TextView banner = (TextView) container.getChildAt(0);
        assertEquals(Constants.Banner_ID1, banner.getText().toString());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Constants.banner_MarginTop, lp.topMargin);
        assertEquals(Constants.banner_MarginBottom, lp.bottomMargin);
        // getRules() is indexed by the RelativeLayout verb held in banner_position, and that entry
        // must be TRUE.
        assertEquals(RelativeLayout.TRUE, lp.getRules()[Constants.banner_position]);

        tap(R.id.hideBanner);
        assertEquals(View.GONE, container.getVisibility());

        tap(R.id.banner);
        container = (ViewGroup) content.getChildAt(1);
        // In the stub, a long press fires the dislike callback, and that must hide the container
        // just as hideBanner does.
        container.getChildAt(0).performLongClick();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void interstitialIsShownInADialog() {
        start();
        tap(R.id.VInterstitial);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The stub draws an ad as a TextView of its code id, so the text names the slot that was
        // loaded.
        TextView ad = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Constants.Interstitial_ID1, ad.getText().toString());
    }

    @Test
    public void rewardedVideoRewardReachesUnity() {
        start();
        tap(R.id.VVideo);
        assertEquals(1, logged("Unity", "InAppManager.OnClickVip1(SetItem_Num)"));
        TTRewardVideoAd.verifyReward = false;
        // The count stays at 1: this second play sends no reward message.
        tap(R.id.VVideo);
        assertEquals(1, logged("Unity", "InAppManager.OnClickVip1(SetItem_Num)"));
    }

    @Test
    public void fullScreenVideoIsLoadedAndShown() {
        start();
        tap(R.id.VVedioV);
        assertEquals(1, logged(Constants.TAG, "FullVideoAd show"));
    }

    /** The banner sits at node 0: it shows only where rateShowAds lets it. */
    @Test
    public void rateShowAdsRules() {
        start();
        // Worked through node 0: null, {} and {"0"} add nothing, while {"100"} adds the container.
        // So the child count goes 1, 1, 1, 2.
        String[][] tables = {null, {}, {"0"}, {"100"}};
        int[] shown = {1, 1, 1, 2};
        for (int i = 0; i < tables.length; i++) {
            Constants.YK_Ads_Control_Rates = tables[i];
            tap(R.id.banner);
            assertEquals("table " + i, shown[i], content.getChildCount());
        }
        // With channel ads off, a banner tap after hideBanner must leave the existing container
        // gone.
        Constants.canShowChannelAds = false;
        tap(R.id.hideBanner);
        tap(R.id.banner);
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());
    }

    @Test
    public void startFetchesTheAdRates() throws Exception {
        File rates = File.createTempFile("rates", ".properties");
        // The 10034.1007 entry answers the request with gameId=10034 and channel=1007 below;
        // gameId=1 has no entry.
        Files.writeString(rates.toPath(), "10034.1007=100,50,0\n");
        // Port 0 lets the system pick a free port, which is read back from the server address.
        HttpServer server = GameListServer.start(0, rates.getPath());
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Constants.YK_Ads_Control_Rates = null;
            Constants.ADS_Control_URL = base + "/getAdPercent.htm?gameId=10034&channel=1007";
            start();
            // Waits for the fetch thread that this start's WebViewClient began.
            AppRun.awaitAdsRates();
            assertArrayEquals(new String[]{"100", "50", "0"}, Constants.YK_Ads_Control_Rates);

            Constants.YK_Ads_Control_Rates = null;
            Constants.ADS_Control_URL = base + "/getAdPercent.htm?gameId=1&channel=1007";
            start();
            AppRun.awaitAdsRates();
            // With no entry for gameId 1, the table the test nulled stays null.
            assertNull(Constants.YK_Ads_Control_Rates);
        } finally {
            server.stop(0);
        }
    }

    private WebView shownPage() {
        View last = content.getChildAt(content.getChildCount() - 1);
        // The last child is the page only while it is shown. X5WebView's getView gives the android
        // WebView whose shadow records loads and JS interfaces.
        return last instanceof X5WebView ? (WebView) ((X5WebView) last).getView() : null;
    }

    @Test
    public void moreGamesPageShowsAndCloseViewClosesIt() {
        start();
        tap(R.id.VSplash);
        assertEquals(Constants.MoreGame_URL + "2", shadowOf(shownPage()).getLastLoadedUrl());
        assertTrue(shadowOf(shownPage()).getJavascriptInterface("AndroidJS") instanceof AndroidJS);
        assertEquals(1, logged("Unity", "WelcomeView.ChangeToPortrait(33)"));

        // Closing twice logs ChangeToLandscape once, so the second close does nothing further.
        activity.CloseView();
        activity.CloseView();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownPage());
        assertFalse(WebViewClient.mWebViewClient.isShow);
        assertEquals(1, logged("Unity", "WelcomeView.ChangeToLandscape(33)"));
    }

    @Test
    public void giftPageShowsTheGameGifts() {
        start();
        activity.ShowGiftView();
        assertEquals(Constants.Gift_URL + Constants.GameID, shadowOf(shownPage()).getLastLoadedUrl());
    }

    @Test
    public void pageCallsReachUnityAndAnIntent() {
        start();
        tap(R.id.VSplash);
        AndroidJS js = (AndroidJS) shadowOf(shownPage()).getJavascriptInterface("AndroidJS");
        js.SetReward(new String[]{"7", "8"}, new String[]{"1", "20"});
        // Each id is paired with the number at the same index.
        assertEquals(1, logged("Unity", "InAppManager.EarnRewardForGems(7,1)"));
        assertEquals(1, logged("Unity", "InAppManager.EarnRewardForGems(8,20)"));

        js.DownloadURL("http://127.0.0.1/game.apk");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1/game.apk", intent.getDataString());

        // showPopAD goes to the interstitial loader, whose dialog is checked after the main looper
        // has been idled.
        js.showPopAD("10034", "1", "ad");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
