/*
 * Runs a test screen whose buttons each trigger one ad or web-view action. Banner, interstitial,
 * reward-video and full-screen-video requests go to TouTiaoAdsControl with a caller-given index
 * and an ad-slot ID taken from Constants. onCreate wires the buttons and then runs initAllSDK,
 * which creates a WebViewClient before calling TouTiaoAdsControl.initTTSdk. The web-view methods
 * work through the static WebViewClient.mWebViewClient rather than through a field of this class.
 * onResume and onPause forward lifecycle events to ykumeng.
 */
package com.norratix.toutiaoads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.norratix.toutiaoadslib.canstants.Constants;
import com.norratix.toutiaoadslib.toutiaoads.TouTiaoAdsControl;
import com.norratix.toutiaoadslib.toutiaoads.WebViewClient;
import com.norratix.toutiaoadslib.toutiaoads.ykumeng;
import com.ymtx.yysc.qzhy.R;

public class MainActivity extends Activity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts window features requested before content is added, so this call has
        // to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These flags let the activity wake the display and appear over the lock screen whenever
        // it is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED); // 点亮屏幕并在锁屏上显示
        setContentView(R.layout.activity_main);

        // Despite the view's id, this button opens the more-games view with the id "2" rather than
        // a splash ad.
        findViewById(R.id.VSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShowMoreGameView("2");
            }
        });
        findViewById(R.id.banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBanner1(0);
            }
        });
        findViewById(R.id.hideBanner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBanner();
            }
        });
        findViewById(R.id.VInterstitial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialAd1(1);
            }
        });
        findViewById(R.id.VVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewadVideo(2);
            }
        });
        findViewById(R.id.VVedioV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullScreenVideo1(0);
            }
        });

        // Clicks are dispatched on the main thread only after onCreate returns, so SDK setup
        // always finishes before any button handler runs.
        initAllSDK();
    }

    private void initAllSDK()
    {
        // The WebViewClient is created before the ad SDK is initialized.
        InitWebViewClient();
        TouTiaoAdsControl.initTTSdk(this);

    }

    //显示闪屏广告
    public void showSplash()
    {

    }
    //显示Banner广告
    public void showBanner1(int nIndex)
    {
        // The index is passed through unchanged; only the slot ID is fixed here.
        TouTiaoAdsControl.loadBannerAd(nIndex, Constants.Banner_ID1);
    }
    //关闭Banner广告
    public void hideBanner()
    {
        TouTiaoAdsControl.hideBanner();
    }
    //显示插屏广告
    public void showInterstitialAd1(int nIndex)
    {
        TouTiaoAdsControl.loadInterstitialAd(nIndex,Constants.Interstitial_ID1);
    }
    //显示插屏广告
    public void showInterstitialAd2(int nIndex)
    {
        // This method and the next two match showInterstitialAd1 except for the Constants slot ID
        // they pass.
        TouTiaoAdsControl.loadInterstitialAd(nIndex,Constants.Interstitial_ID2);
    }
    //显示插屏广告
    public void showInterstitialAd3(int nIndex)
    {
        TouTiaoAdsControl.loadInterstitialAd(nIndex,Constants.Interstitial_ID3);
    }
    //显示插屏广告
    public void showInterstitialAd4(int nIndex)
    {
        TouTiaoAdsControl.loadInterstitialAd(nIndex,Constants.Interstitial_ID4);
    }
    //显示激励视频广告
    public void showRewadVideo(int nIndex)
    {
        TouTiaoAdsControl.loadRewardVieoAd(nIndex,Constants.RewardeVideo_ID1);
    }
    //显示全屏视频广告
    public void showFullScreenVideo1(int nIndex)
    {
        TouTiaoAdsControl.fullScreenVideo(nIndex,Constants.FullScreen_Video_ID1);
    }
    //显示全屏视频广告
    public void showFullScreenVideo2(int nIndex)
    {
        // Matches showFullScreenVideo1 except for the second full-screen slot ID.
        TouTiaoAdsControl.fullScreenVideo(nIndex,Constants.FullScreen_Video_ID2);
    }
    //初始WebViewClient
    public void  InitWebViewClient()
    {
        new WebViewClient(this);
    }

    //启动友盟
    public void UmStartAPP()
    {
        ykumeng.UmStartAPP();
    }

    public void DayReward(String _id)
    {

    }

    public void ShowMoreGameView(String showid)
    {
        WebViewClient.mWebViewClient.ShowMoreGame(showid);
    }

    public void ShowGiftView()
    {
        WebViewClient.mWebViewClient.ShowGiftWebView();
    }
    public void CloseView()
    {
        // CloseWeb is reached only while the helper's isShow flag is true.
        if (WebViewClient.mWebViewClient.isShow)
            WebViewClient.mWebViewClient.CloseWeb();
    }
    public void DaysTips(String _id)
    {
        // Writing the comparison as "1".equals(_id) means a null _id takes the else branch and
        // shows the plain reward toast instead of throwing.
        if ("1".equals(_id))
        {
            Toast.makeText(MainActivity.this,"Continuous Login, Double Reward...",Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(MainActivity.this,"Login Reward...",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ykumeng is notified after the framework's own resume handling.
        ykumeng.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        ykumeng.onPause(this);
    }
}
