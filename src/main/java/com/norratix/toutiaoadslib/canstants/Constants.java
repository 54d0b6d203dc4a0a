/*
 * Holds process-wide settings as mutable public static fields: channel and game IDs, the logging
 * switch, banner margins and placement, web endpoints, Unity callback names, and the ad-slot and
 * analytics keys that MainActivity passes to TouTiaoAdsControl. Because nothing here is final, any
 * code can reassign these values at run time. The concatenated URL fields, however, copy
 * Channel_YK_ID and GameID once, during class initialization, so later changes to those IDs do not
 * reach them.
 */
package com.norratix.toutiaoadslib.canstants;

import android.widget.RelativeLayout;

public class Constants
{
    public static String TAG = "YKSDKs";
    public static String Channel_YK_ID = "1007";        //渠道ID

    public static String GameID = "10034";              //游戏ID

    /**
     * LogUtil checks this switch, so with false it writes nothing.
     */
    public static boolean isDebug = false;    //是否显示日志

    public static String Pay_URL = ""; // Android平台第三方支付参数

    public static int banner_MarginLeft = 0;                //banner左边距
    public static int banner_MarginRight = 0;                //banner右边距
    public static int banner_MarginTop = 10;                   //banner上边距
    public static int banner_MarginBottom = 10;        //banner底边距
    /**
     * This holds a RelativeLayout rule constant, the kind passed to addRule, not a Gravity value.
     */
    public static int banner_position = RelativeLayout.CENTER_HORIZONTAL; //banner广告的位置

    /**
     * The value ends at the gameId parameter, so callers must append a game ID.
     */
    public static String Gift_URL = "http://gifts.example/AppExchangeGifts.htm?gameId="; //礼包网页链接

    //更多游戏的网页地址
    public static String MoreGame_URL = "http://gamelist.example/getMoreGameList.htm?channel="
            + Constants.Channel_YK_ID + "&gameId=" + Constants.GameID + "&location="; //更多游戏网页地址
    /**
     * Static fields initialize in declaration order, so Channel_YK_ID and GameID are already set
     * here; with the current values the query ends in gameId=10034&channel=1007.
     */
    public static String ADS_Control_URL = "http://gamelist.example/getAdPercent.htm?gameId="
            + Constants.GameID + "&channel=" + Constants.Channel_YK_ID;
    /**
     * XC_YK_ID and CC_YK_ID currently hold the same value.
     */
    public static String XC_YK_ID = "2001";
    public static String CC_YK_ID = "2001";
    public static String SDKJAR_YK_ID = "2002";
    /**
     * These arrays have no initializer, so they stay null until some code assigns them.
     */
    public static String YK_Ads_Control_Rates[];
    public static String ShowIDs[];
    /**
     * Channel ads start enabled and CC ads disabled.
     */
    public static boolean canShowChannelAds = true;          //显示渠道广告

    public static boolean canShowCCAds = false;                  //显示CC广告

    //Unity回调
    public static String Unity_RewardClassName = "InAppManager";
    /**
     * These strings name the class and methods that reward results are reported to.
     */
    public static String Unity_RewardSetItemID = "OnClickVip1";
    public static String Unity_RewardSetItemNum = "SetItem_Num";

    public static String MoreGame_ClassName = "InAppManager";
    public static String MoreGame_MethodName = "EarnRewardForGems"; //更多游戏奖励以后回调

    public static String Unity_PurchasingClassName = "GSF_GameController";
    public static String Unity_PurchasingMethodName = "PurchasingSuccess";

    public static String Unity_VolumeClassName = "GSF_MainMenu";
    public static String Unity_VolumeMothdNameAdd = "AddVolume";
    public static String Unity_VolumeMothdNameDes = "DesVolume";
    public static String Unity_VolumeParam = "11";

    public static String Unity_ShowMoreGameObject = "WelcomeView";
    public static String Unity_ShowMoreGameMethodPortrait = "ChangeToPortrait";
    public static String Unity_ShowMoreGameMethodLandscape = "ChangeToLandscape";
    public static String Unity_ShowMoreGameParam = "33";

    /**
     * These are orientation codes: 1 is vertical and 2 is horizontal.
     */
    public static int VERTICAL = 1;
    public static int HORIZONTAL = 2;
    /**头条广告参数*/
    public static String TOUTIAO_APP_NAME  = "火柴人枪战";
    public static String TOUTIAO_APP_ID="YOUR_TOUTIAO_APP_ID";
    public static String Banner_Native = "111";
    /**
     * The slot IDs below are the values that MainActivity's show methods hand to
     * TouTiaoAdsControl.
     */
    public static String Banner_ID1 = "YOUR_BANNER_ID1";
    public static String Interstitial_ID1 = "YOUR_INTERSTITIAL_ID1";
    public static String Interstitial_ID2 = "YOUR_INTERSTITIAL_ID2";
    public static String Interstitial_ID3 = "YOUR_INTERSTITIAL_ID3";
    public static String Interstitial_ID4 = "YOUR_INTERSTITIAL_ID4";
    public static String RewardeVideo_ID1 = "YOUR_REWARD_VIDEO_ID1";
    public static String FullScreen_Video_ID1 = "YOUR_FULLSCREEN_VIDEO_ID1";
    public static String FullScreen_Video_ID2 = "YOUR_FULLSCREEN_VIDEO_ID2";
    /**友盟统计参数*/
    public static String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
}
