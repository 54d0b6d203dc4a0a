/*
 * Provides the object that page script in an X5WebView calls through @JavascriptInterface methods.
 * Each method logs its arguments and then either posts work to the UI thread or forwards the call
 * to an optional JSCall listener. The forwarding methods drop the call silently while jsCall is
 * null, so setJsCall must run before the page calls them if those events are to be handled. goBack
 * posts to ctx.runOnUiThread because WebView methods must run on the main thread.
 */
package com.norratix.toutiaoadslib.toutiaoads;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class AndroidJS
{
    public Activity ctx;
    /**
     * This is the view that goBack navigates.
     */
    private X5WebView webView;
    private JSCall jsCall;

    /**
     * jsCall stays null until setJsCall is called.
     */
    public AndroidJS(Activity ctx0, X5WebView wv)
    {
        ctx = ctx0;
        webView = wv;
    }

    public JSCall getJsCall() {
        return jsCall;
    }

    public void setJsCall(JSCall jsCall) {
        this.jsCall = jsCall;
    }

    /**
     * share is overloaded by argument count (one, two, four or six strings), and page script picks
     * a version by how many arguments it passes.
     */
    @JavascriptInterface
    public void share(String userId, String appId) {
        Log.i("wave", "userId:" + userId + "appId:" + appId);
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @JavascriptInterface
    public void share(String userId, String appId, String score, String shareUrl) {
        Log.i("wave", "userId:" + userId + "appId:" + appId + "score:" + score + " shareUrl1:" + shareUrl);
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @JavascriptInterface
    public void share(String userId, String appId, String score, String shareUrl, String eventId, String eventUrl) {
        Log.i("wave", "userId:" + userId + "appId:" + appId + "score:" + score + " shareUrl1:" + shareUrl
                + " eventId:" + eventId + " eventUrl:" + eventUrl);
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @JavascriptInterface
    public void share(String userId) {
        Log.i("wave", "userId:" + userId);
    }

    @JavascriptInterface
    public void goBack() {
        Log.i("wave", "webView go Back():");
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.goBack();
            }
        });
    }

    /**
     * The host implements this interface to receive the page events that the bridge forwards.
     */
    public interface JSCall
    {
        void SetReward(String[] _Id, String[] _Num);
        void showPopAD(String appId, String pos, String appName);
        void CloseWeb();
        void register(String userName);
        void DownloadURL(String url);
    }

    @JavascriptInterface
    public void SetReward(String[] _Id, String[] _Num) {
        // Without a listener the reward call is dropped and nothing reaches the host.
        if (jsCall != null)
        {
            jsCall.SetReward(_Id, _Num);
        }
    }

    @JavascriptInterface
    public void showPopAD(String appId, String pos, String appName) {
        Log.i("wave", "showPopAD:");
        if (jsCall != null)
        {
            jsCall.showPopAD(appId, pos, appName);
        }
    }
    @JavascriptInterface
    public void CloseWeb() {
        if (jsCall != null)
        {
            jsCall.CloseWeb();
        }
    }
    @JavascriptInterface
    public void showPayAD(boolean showPay) {
        Log.i("wave", "showPayAD:");
    }
    @JavascriptInterface
    public void register(String  userName) {
        if (jsCall != null)
        {
            jsCall.register(userName);
        }
    }

    @JavascriptInterface
    public void DownloadURL(String  url) {
        if (jsCall != null)
        {
            jsCall.DownloadURL(url);
        }
    }
}
