/*
 * Holds the Java entry points a Unity game calls for ads, the more-games and gift web views,
 * analytics and login toasts, each passed on to TouTiaoAdsControl, WebViewClient or ykumeng.
 * initAllSDK must run first. It reads the Unity activity by reflection into the static
 * _unityActivity, which TouTiaoAdsControl also falls back to when it has no activity. It then sets
 * up the web view, the ad SDK and analytics, in that order. Banner and interstitial calls check
 * _unityActivity and only log when it is null; the rewarded and full-screen calls skip that check.
 * The web-view methods go through the static WebViewClient.mWebViewClient, so they belong after
 * initAllSDK.
 */
package com.norratix.toutiaoadslib.toutiaoads;

import android.app.Activity;
import android.widget.Toast;

import com.norratix.toutiaoadslib.canstants.Constants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UnityCallAndroid {

    public static Activity _unityActivity;

    /**
     * Caches UnityPlayer.currentActivity on the first success. A failure is caught and dropped and
     * leaves the field null, so later calls try again.
     */
    Activity getActivity() {
        if (_unityActivity == null) {
            try {
                Class<?> classtype = Class.forName("com.unity3d.player.UnityPlayer");
                Activity activity = (Activity)classtype.getDeclaredField("currentActivity").get(classtype);
                LogUtil.LogError("init unity activity");
                _unityActivity = activity;
            }
            catch (ClassNotFoundException   ex) {
            }
            catch (IllegalAccessException   ex) {
            }
            catch (NoSuchFieldException     ex) {
            }
        }
        return _unityActivity;
    }

    /**
     * Sends a message to a Unity GameObject through UnityPlayer.UnitySendMessage by reflection;
     * every failure is caught and dropped.
     */
    public void  callUnity(String gameObjectName,String functionName,String args){
        try {
            Class<?> classtype = Class.forName("com.unity3d.player.UnityPlayer");
            Method method = classtype.getMethod("UnitySendMessage", String.class, String.class, String.class);
            method.invoke(classtype, gameObjectName, functionName, args);
        }
        catch(ClassNotFoundException    ex)
        {// do nothing
        }
        catch(NoSuchMethodException     ex)
        {// do nothing
        }
        catch(IllegalAccessException    ex)
        {// do nothing
        }
        catch(InvocationTargetException ex)
        {// do nothing
        }
    }

    public void initAllSDK()
    {
        LogUtil.LogError("init all sdk");
        // Stored before initTTSdk so the ad control receives the Unity activity; InitWebViewClient
        // calls getActivity again and gets the cached value.
        _unityActivity = getActivity();
        InitWebViewClient();
        TouTiaoAdsControl.initTTSdk(_unityActivity);
        UmStartAPP();
    }

    public void showSplash() { }

    //展示Banner
    public void showBanner(int nIndex)
    {
        if(_unityActivity == null)
        {
            LogUtil.LogError("_unityActivity showBanner is null");
        }
        else
        {
            TouTiaoAdsControl.loadBannerAd(nIndex,Constants.Banner_ID1);
        }
    }
    public void hideBanner(){ TouTiaoAdsControl.hideBanner(); }
    //插屏广告
    public void showInterstitialAd(int nIndex)
    {
        if(_unityActivity == null)
        {
            LogUtil.LogError("_unityActivity showInterstitialAd is null");
        }
        else
        {
            TouTiaoAdsControl.loadInterstitialAd(nIndex,Constants.Interstitial_ID1);
        }
    }

    //奖励视频广告
    public void showRewadVideo(int nIndex)
    {
        // Nothing is checked here; TouTiaoAdsControl deals with a missing activity by initializing
        // instead of loading.
        TouTiaoAdsControl.loadRewardVieoAd(nIndex,Constants.RewardeVideo_ID1);
    }

    //全屏广告
    public void showFullScreenVideo(int nIndex){
        TouTiaoAdsControl.fullScreenVideo(nIndex,Constants.FullScreen_Video_ID1);
    }

    //MoreGame
    public void InitWebViewClient() {
        new WebViewClient(getActivity());
    }

    public void UmStartAPP()
    {
        ykumeng.UmStartAPP();
    }
    //签到
    public void DayReward(String _id)
    {
    }

    //MoreGame
    public void ShowMoreGameView(String showid)
    {
        WebViewClient.mWebViewClient.ShowMoreGame(showid);
    }

    //Gift
    public void ShowGiftView()
    {
        WebViewClient.mWebViewClient.ShowGiftWebView();
    }

    public void CloseView()
    {
        // The web view is closed only when it reports that it is showing.
        if(WebViewClient.mWebViewClient.isShow)
        {
            WebViewClient.mWebViewClient.CloseWeb();
        }
    }

    public void DaysTips(final String _id) {
        // Toasts are posted to the UI thread, and _unityActivity must already be set by
        // initAllSDK.
        _unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // "1" picks the continuous-login text; any other id, including null, gets the
                // plain login text.
                if("1".equals(_id))
                {
                    Toast.makeText(_unityActivity, "Continuous Login, Double Reward...", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(_unityActivity, "Login Reward...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //友盟统计的生命周期回调
    public void onResume(){
        // Passes the resume event to analytics, using the cached Unity activity.
        ykumeng.onResume(_unityActivity);
    }

    public void onPause(){
        ykumeng.onPause(_unityActivity);
    }

}
