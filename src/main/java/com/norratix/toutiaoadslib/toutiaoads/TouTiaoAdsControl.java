/*
 * Loads and shows banner, interstitial, rewarded video and full-screen video ads through the
 * ByteDance ad SDK, using static state that every method shares. initTTSdk must run first: it
 * stores the activity and creates the TTAdNative loader that each load method uses. If that
 * activity is still null, a load method only initializes from UnityCallAndroid._unityActivity and
 * returns without loading. Otherwise the work is posted to the UI thread, passes the per-slot
 * percentage gate in rateShowAds, builds an AdSlot, and shows the ad from the SDK's load callback.
 * A verified reward is passed on to Unity by reflection through UnitySendMessage.
 */
package com.norratix.toutiaoadslib.toutiaoads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.norratix.toutiaoadslib.canstants.Constants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

public class TouTiaoAdsControl {

    /**
     * Shared by the banner and rewarded-video download listeners so the downloading message is
     * logged once. Only the rewarded listener's onIdle clears it, so once a banner sets it the
     * message stays silent until a rewarded ad goes idle.
     */
    private static boolean mHasShowDownloadActive = false;
    /**
     * Cache filled by getUnityActivity; kept apart from mActivity, which is the activity the ad
     * methods use.
     */
    private static Activity _unityActivity;
    /**
     * Set by initTTSdk; every UI-thread post, content-view lookup and ad show below goes through
     * it, so those paths assume initialization has happened.
     */
    private static Activity mActivity;
    /**
     * Created in initTTSdk and null before it; every load method calls into it.
     */
    private static TTAdNative mTTAdNative;
    /**
     * Holds the most recently loaded rewarded ad; each load overwrites it.
     */
    private static TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Set by the full-screen load callback and cleared after it is shown, so fullScreenVideo
     * displays what an earlier call loaded.
     */
    private static TTFullScreenVideoAd mttFullVideoAd;

    /**
     * Records the activity, asks for permissions through TTAdManagerHolder, then creates the
     * loader bound to that activity, in that order. Calling it again replaces both the activity
     * and the loader.
     */
    public static void initTTSdk(Activity context) {

        mActivity = context;

        TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);

    }

    //banner
    private static RelativeLayout mBannerContainer;

    /**
     * nIndex picks the rateShowAds control slot and ads_id is the SDK code id. When no activity is
     * set, the call only initializes and returns, so that call shows nothing and a later call is
     * needed to load.
     */
    public static void loadBannerAd(final int nIndex, final String ads_id)
    {
        if(mActivity == null)
        {
            LogUtil.LogError("TouTiaoAdsControl activity is null");
            initTTSdk(UnityCallAndroid._unityActivity);
        }
        else
        {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {

                    // The gate runs again on every call; false means no request is sent at all.
                    if(!rateShowAds(nIndex))
                    {
                        return;
                    }

                    //创建广告请求参数AdSlot
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(ads_id)
                            .setSupportDeepLink(true)
                            .setImageAcceptedSize(600, 150) //展示图片的大小
                            .build();

                    //创建广告请求
                    mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            Log.e(Constants.TAG,"banner error:" + message);
                        }

                        @Override
                        public void onBannerAdLoad(TTBannerAd ad) {

                            // A null ad or null view ends the callback quietly, and any earlier
                            // banner stays on screen because removal happens only further down.
                            if (ad == null) {
                                return;
                            }
                            View bannerView = ad.getBannerView();
                            if (bannerView == null) {
                                return;
                            }

                            //移除上一次添加的banner容器
                            if(mBannerContainer != null)
                            {
                                // The previous container is taken off the content root before a
                                // new one is built, so repeated loads keep one banner container
                                // rather than stacking them.
                                ViewGroup vg1 = mActivity.findViewById(android.R.id.content);
                                vg1.removeView(mBannerContainer);
                            }
                            // A new container is built on every load, using the application
                            // context.
                            mBannerContainer = new RelativeLayout(mActivity.getApplicationContext());

                            //位置和边距由Constants配置
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.setMargins(Constants.banner_MarginLeft,Constants.banner_MarginTop,Constants.banner_MarginRight,Constants.banner_MarginBottom);
                            // addRule with a single verb takes no anchor view, so
                            // Constants.banner_position has to be a parent-relative RelativeLayout
                            // rule.
                            lp.addRule(Constants.banner_position);

                            mBannerContainer.removeAllViews();
                            mBannerContainer.addView(bannerView, lp);
                            //获取放到根布局和自己的Activity一起
                            ViewGroup vg = mActivity.findViewById(android.R.id.content);
                            // Added to the activity's content root on top of the views already
                            // there, so the banner overlays the game view.
                            vg.addView(mBannerContainer);
                            // The interval is in milliseconds: 3000 means each carousel slide
                            // stays three seconds.
                            ad.setSlideIntervalTime(3000);
                            ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int type) {
                                    Log.e(Constants.TAG,"banner 被点击");
                                }

                                @Override
                                public void onAdShow(View view, int type) {
                                    Log.e(Constants.TAG,"banner 展示");
                                }
                            });

                            // Download states are logged through the shared flag, which this path
                            // sets but never clears.
                            bindDownloadListener(ad);

                            ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                                @Override
                                public void onSelected(int position, String s) {
                                    Log.e(Constants.TAG,"banner click " + s);
                                    // Dislike hides the container just as hideBanner does; the
                                    // container stays attached until the next load removes it.
                                    mBannerContainer.setVisibility(View.GONE);
                                }

                                @Override
                                public void onCancel() {
                                    Log.e(Constants.TAG,"banner click cancel");
                                }

                            });
                        }
                    });
                }
            });
        }
    }

    //隐藏banner，和不感兴趣回调一样
    public static void hideBanner()
    {
        // Does nothing before the first banner load. Otherwise it hides the current container on
        // the UI thread but does not remove it; a later loadBannerAd creates a new, visible
        // container.
        if(mBannerContainer != null)
        {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mBannerContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    public static void showNativeBanner(final int nIndex, final String ads_id)
    {
    }

    /**
     * Attaches a log line for each download state of a download-type banner. Only onDownloadActive
     * reads mHasShowDownloadActive and sets it, and nothing here resets it.
     */
    private static void bindDownloadListener(TTBannerAd ad)
    {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.e(Constants.TAG,"banner click start download");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.e(Constants.TAG,"banner 下载中，点击图片暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(Constants.TAG,"banner 下载暂停，点击图片继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(Constants.TAG,"banner 下载失败，点击图片重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.e(Constants.TAG,"banner 点击图片安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.e(Constants.TAG,"banner 按照完成，点击图片打开");

            }
        });
    }


    /**
     * Uses the same init fallback and rate gate as the banner. The ad is shown straight from the
     * load callback with nothing cached, so every call that passes the gate sends a new request.
     */
    public static void loadInterstitialAd(final int nIndex,final String ads_id)
    {
         if(mActivity == null)
        {
            LogUtil.LogError("TouTiaoAdsControl activity is null");
            initTTSdk(UnityCallAndroid._unityActivity);
        }
        else
        {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {

                    if(!rateShowAds(nIndex))
                    {
                        return;
                    }

                    // Asks for a square 600x600 image.
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(ads_id)
                            .setSupportDeepLink(true)
                            .setImageAcceptedSize(600, 600)
                            .build();

                    mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            Log.e(Constants.TAG,"interstitial error: " + message);
                        }

                        @Override
                        public void onInteractionAdLoad(TTInteractionAd ad) {

                            Log.e(Constants.TAG,"interstitial 下载完成");

                            //设置广告互动监听回调
                            ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {

                                @Override
                                public void onAdClicked() {
                                    Log.e(Constants.TAG,"interstitial 广告被点击");

                                }
                                @Override
                                public void onAdShow() {
                                    Log.e(Constants.TAG,"interstitial 广告被展示");
                                }
                                @Override
                                public void onAdDismiss() {
                                    Log.e(Constants.TAG,"interstitial 广告消失");
                                }
                            });
                            //下载类广告(交互类型4)设置下载监听器
                            if (ad.getInteractionType() == 4){
                                ad.setDownloadListener(new TTAppDownloadListener() {
                                    @Override
                                    public void onIdle() {
                                        Log.e(Constants.TAG,"interstitial 点击开始下载");

                                    }
                                    @Override
                                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                        Log.e(Constants.TAG,"interstitial 下载中");

                                    }
                                    @Override
                                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                        Log.e(Constants.TAG,"interstitial 下载暂停");

                                    }
                                    @Override
                                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                        Log.e(Constants.TAG,"interstitial 下载失败");

                                    }
                                    @Override
                                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                        Log.e(Constants.TAG,"interstitial 下载完成");

                                    }
                                    @Override
                                    public void onInstalled(String fileName, String appName) {
                                        Log.e(Constants.TAG,"interstitial 安装完成");

                                    }
                                });
                            }

                            //在获取到广告后展示
                            ad.showInteractionAd(mActivity);
                        }
                    });
                }
            });
        }
    }

    public static void loadRewardVieoAd(final int nIndex,final String ads_id)
    {

        if(mActivity == null)
        {
            LogUtil.LogError("TouTiaoAdsControl activity is null");
            initTTSdk(UnityCallAndroid._unityActivity);
        }
        else
        {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {

                    if(!rateShowAds(nIndex))
                    {
                        return;
                    }

                    // Asks for up to two ads with a 1080x1920 image size, while the play
                    // orientation comes from Constants.HORIZONTAL. The reward name and amount are
                    // only sent in the request; the grant to Unity uses Constants values and
                    // ignores rewardAmount.
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(ads_id)
                            .setSupportDeepLink(true)
                            .setAdCount(2)
                            .setImageAcceptedSize(1080, 1920)
                            .setRewardName("黄金") //奖励的名称
                            .setRewardAmount(10)   //奖励的数量
                            .setUserID("")//用户id
                            .setMediaExtra("media_extra") //附加参数
                            .setOrientation(Constants.HORIZONTAL) //设置期望视频播放的方向
                            .build();
                    //请求广告，对请求回调的广告作渲染处理
                    mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            Log.e(Constants.TAG,"rewarded 错误：" + message);
                        }

                        @Override
                        public void onRewardVideoCached() {
                            Log.e(Constants.TAG,"rewarded 缓存成功");
                        }


                        @Override
                        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                            //设置获取到的激励视频广告的交互回调
                            Log.e(Constants.TAG,"rewarded 加载完毕");
                            // Each load overwrites the stored ad, so only the newest ad keeps the
                            // listeners set below.
                            mTTRewardVideoAd = ad;
                            mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                                @Override
                                public void onAdShow() {
                                    Log.e(Constants.TAG, "rewardedVideo show");
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                    Log.e(Constants.TAG,"rewardedVideo  bar click");
                                }

                                @Override
                                public void onAdClose() {
                                    Log.e(Constants.TAG,"rewardedVideo  Close");
                                }

                                //视频播放完成回调
                                @Override
                                public void onVideoComplete() {
                                    Log.e(Constants.TAG,"rewardedVideo Complete");
                                }

                                @Override
                                public void onVideoError() {
                                }

                                //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                                @Override
                                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                    Log.e(Constants.TAG,"rewardedVideo Verify:" + rewardVerify + "rewardAmount:" + rewardAmount + "rewardName:" + rewardName);

                                    // The reward is sent to Unity only when rewardVerify holds.
                                    if (rewardVerify) {
                                        // giveRewarded moves back to the UI thread before it sends
                                        // the message to Unity.
                                        giveRewarded();
                                    }
                                }
                            });
                            // Shown as soon as the interaction listener is attached, before the
                            // download listener below is set.
                            mTTRewardVideoAd.showRewardVideoAd(mActivity);
                            //设置下载监听器，监听下载过程中的各个状态
                            mTTRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                                @Override
                                public void onIdle() {
                                    // Resetting the shared flag here lets the next active download
                                    // log its message again, including one that started from a
                                    // banner.
                                    mHasShowDownloadActive = false;
                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    if (!mHasShowDownloadActive ) {
                                        mHasShowDownloadActive = true;
                                        Log.e(Constants.TAG,"下载中，点击下载区域暂停");
                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                    Log.e(Constants.TAG,"下载暂停，点击下载区域继续");
                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                    Log.e(Constants.TAG,"下载失败，点击下载区域重新下载");
                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    Log.e(Constants.TAG,"下载完成，请安装");
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {
                                    Log.e(Constants.TAG,"安装完成，点击下载区域打开");
                                }
                            });
                        }

                    });
                }
            });

        }

    }

    /**
     * Posts giveRewardedToUnity to mActivity's UI thread; mActivity must already be set by
     * initTTSdk.
     */
    public static void giveRewarded() {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                giveRewardedToUnity();
            }
        });
    }

    /**
     * Reads UnityPlayer's static currentActivity by reflection and caches it in _unityActivity. If
     * the class or field is missing or cannot be accessed, the exception is caught and dropped and
     * null is returned, so a later call tries again.
     */
    Activity getUnityActivity() {
        if( _unityActivity == null) {
            try {
                Class<?> classtype = Class.forName("com.unity3d.player.UnityPlayer");
                // get receives the Class object, which a static field read ignores.
                _unityActivity = (Activity)classtype.getDeclaredField("currentActivity").get(classtype);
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
     * Calls the static UnityPlayer.UnitySendMessage(gameObject, method, argument) by reflection.
     * Any lookup or invocation failure is caught and dropped, so without the Unity player class
     * the call does nothing and the caller gets no signal.
     */
    static void  callUnity(String gameObjectName,String functionName,String args){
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

    public static void giveRewardedToUnity() {
        // The target object, method name and argument all come from Constants; the argument is a
        // string, as UnitySendMessage requires.
        callUnity(Constants.Unity_RewardClassName,Constants.Unity_RewardSetItemID,Constants.Unity_RewardSetItemNum);
    }

    /**
     * On every call that passes the gate, this starts a new load and, in the same UI-thread step,
     * shows whatever ad an earlier call's load left in mttFullVideoAd.
     */
    public static void fullScreenVideo(final int nIndex, final String ads_id) {

        if(mActivity == null)
        {
            LogUtil.LogError("TouTiaoAdsControl activity is null");
            initTTSdk(UnityCallAndroid._unityActivity);
        }
        else
        {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {

                    //屏蔽掉则不弹出广告
                    if(!rateShowAds(nIndex))
                    {
                        return;
                    }

                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(ads_id)
                            .setSupportDeepLink(true)
                            .setImageAcceptedSize(1080, 1920)
                            .setOrientation(Constants.HORIZONTAL)
                            .build();

                    // The load is asynchronous, so its callback runs after the show check below
                    // has already run.
                    mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

                        @Override
                        public void onError(int code, String message) {
                            LogUtil.LogError(message);
                        }

                        @Override
                        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                            LogUtil.LogError("FullVideoAd loaded");

                            // The ad is stored, not shown; the next fullScreenVideo call displays
                            // it, and a second load before then replaces it.
                            mttFullVideoAd = ad;
                            mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                                @Override
                                public void onAdShow() {
                                    LogUtil.LogError("FullVideoAd show");
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                    LogUtil.LogError("FullVideoAd bar click");
                                }

                                @Override
                                public void onAdClose() {
                                    LogUtil.LogError("FullVideoAd close");
                                }

                                @Override
                                public void onVideoComplete() {
                                    LogUtil.LogError("FullVideoAd complete");
                                }

                                @Override
                                public void onSkippedVideo() {
                                    LogUtil.LogError("FullVideoAd skipped");
                                }
                            });
                        }

                        @Override
                        public void onFullScreenVideoCached() {
                            LogUtil.LogError("FullVideoAd video cached");
                        }
                    });

                    //展示之前已加载好的广告
                    if(mttFullVideoAd!=null) {
                        // Example: the first call starts loading ad A, finds the field null and
                        // logs the please-load message; the second call shows A, clears the field
                        // and starts loading B.
                        mttFullVideoAd.showFullScreenVideoAd(mActivity);
                        // Clearing the field means each loaded ad is shown only once.
                        mttFullVideoAd = null;
                    } else {
                        LogUtil.LogError("请先加载广告");
                    }

                }});
        }
    }

    public static void feedNativeVideo() {

    }

    /**
     * Decides for each call whether an ad may be shown for control slot nodeIndex. It returns
     * false if channel ads are off, the rate table is null, the index is past the end, or the
     * slot's rate is 0. Otherwise it parses the slot's percentage string and compares it with a
     * random value.
     */
    private static boolean rateShowAds(final int nodeIndex)
    {
        if(!Constants.canShowChannelAds)
            return false;

        if(Constants.YK_Ads_Control_Rates == null)
            return false;

        int rateLength = Constants.YK_Ads_Control_Rates.length;
        if(nodeIndex >= rateLength)
        {
            LogUtil.LogError("没有该控制节点");
            return false;
        }

        // An entry that is not a number throws NumberFormatException out of this method.
        int jiedianRate = Integer.parseInt(Constants.YK_Ads_Control_Rates[nodeIndex]);
        Random ran = new Random();
        // nextInt(101) gives 0 through 100 inclusive, which is 101 equally likely values.
        int randomValue = ran.nextInt(101);

        LogUtil.LogError("节点 :" + nodeIndex + "  随机数:" + randomValue + " 节点数值:" + jiedianRate);

        // Without this check, a rate of 0 would still pass whenever the random value is 0, so it
        // is rejected here.
        if(jiedianRate == 0)
        {
            return false;
        }

        // Example: rate 30 passes for values 0 to 30, which is 31 of 101 outcomes, about 30.7
        // percent; rate 100 always passes.
        if(randomValue <= jiedianRate)
        {
            LogUtil.LogError("显示广告");
            return true;
        }

        LogUtil.LogError("不显示广告");
        return false;
    }
}
