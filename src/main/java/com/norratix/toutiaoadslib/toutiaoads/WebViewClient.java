/*
 * Shows a full-screen page of more games or gifts over the activity, and answers the page's
 * JavaScript calls by sending them to Unity, the interstitial loader or an Android intent.
 * Building one starts a background fetch of the ad-rate table into Constants.YK_Ads_Control_Rates.
 * One X5WebView is built on the first show and reused after that. isShow tells whether that view
 * is attached, and all view work is posted to the UI thread.
 */
package com.norratix.toutiaoadslib.toutiaoads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.norratix.toutiaoadslib.canstants.Constants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

//更多游戏和礼包网页，并响应网页的AndroidJS调用
public class WebViewClient implements AndroidJS.JSCall {

    public static WebViewClient mWebViewClient;
    public boolean isShow = false;
    private Activity mActivity;
    private X5WebView mWebView;

    public WebViewClient(Activity activity)
    {
        mActivity = activity;
        // Makes this the static instance that other code reaches. It then starts the rates fetch
        // on a thread named YKAdsControlRates, the exact name the tests' awaitAdsRates joins on.
        mWebViewClient = this;
        //后台获取广告节点概率
        new Thread(new Runnable() {
            public void run() {
                loadAdsControlRates();
            }
        }, "YKAdsControlRates").start();
    }

    //应答如 100,50,0：每个节点的显示概率（百分比）；失败时保持原值
    private static void loadAdsControlRates()
    {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(Constants.ADS_Control_URL).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                LogUtil.LogError("ads control rates: HTTP " + conn.getResponseCode());
                return;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            // Only the first line is used. trim keeps spaces after commas, so " 100, 50" gives
            // {"100"," 50"}. An empty body makes readLine return null, and the catch below handles
            // that.
            Constants.YK_Ads_Control_Rates = reader.readLine().trim().split(",");
            reader.close();
            LogUtil.LogError("ads control rates: " + String.join(",", Constants.YK_Ads_Control_Rates));
        } catch (Exception e) {
            LogUtil.LogError("ads control rates: " + e);
        }
    }

    /**
     * showid is appended to MoreGame_URL as it stands; the demo's VSplash button passes "2".
     */
    public void ShowMoreGame(String showid)
    {
        showWeb(Constants.MoreGame_URL + showid);
    }

    public void ShowGiftWebView()
    {
        showWeb(Constants.Gift_URL + Constants.GameID);
    }

    /**
     * The view and its AndroidJS bridge are made only once; later calls just load the new URL. The
     * view is added only while isShow is false, so pages never stack. Unity is told on every call,
     * even when the page was already up.
     */
    private void showWeb(final String url)
    {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (mWebView == null)
                {
                    mWebView = new X5WebView(mActivity);
                    AndroidJS androidJS = new AndroidJS(mActivity, mWebView);
                    androidJS.setJsCall(WebViewClient.this);
                    mWebView.addJavascriptInterface(androidJS, "AndroidJS");
                }
                if (!isShow)
                {
                    mActivity.addContentView(mWebView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    isShow = true;
                }
                mWebView.loadUrl(url);
                TouTiaoAdsControl.callUnity(Constants.Unity_ShowMoreGameObject, Constants.Unity_ShowMoreGameMethodPortrait, Constants.Unity_ShowMoreGameParam);
            }
        });
    }

    /**
     * Keeps mWebView for the next show. Unity gets the landscape method here, the counterpart of
     * the portrait one that showWeb sends.
     */
    @Override
    public void CloseWeb()
    {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                isShow = false;
                TouTiaoAdsControl.callUnity(Constants.Unity_ShowMoreGameObject, Constants.Unity_ShowMoreGameMethodLandscape, Constants.Unity_ShowMoreGameParam);
            }
        });
    }

    /**
     * Sends one Unity message per pair. For example, {"7","8"} with {"1","20"} gives "7,1" and
     * then "8,20".
     */
    @Override
    public void SetReward(String[] _Id, String[] _Num)
    {
        for (int i = 0; i < _Id.length; i++)
        {
            TouTiaoAdsControl.callUnity(Constants.MoreGame_ClassName, Constants.MoreGame_MethodName, _Id[i] + "," + _Num[i]);
        }
    }

    /**
     * pos must be a decimal integer, or parseInt throws. The slot is always Interstitial_ID1.
     */
    @Override
    public void showPopAD(String appId, String pos, String appName)
    {
        TouTiaoAdsControl.loadInterstitialAd(Integer.parseInt(pos), Constants.Interstitial_ID1);
    }

    @Override
    public void register(String userName)
    {
        LogUtil.LogError("register: " + userName);
    }

    /**
     * If no app handles ACTION_VIEW for this URL, startActivity throws ActivityNotFoundException.
     */
    @Override
    public void DownloadURL(String url)
    {
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
