/*
 * An X5 WebView that turns JavaScript on when built, which the AndroidJS page calls need.
 */
package com.norratix.toutiaoadslib.toutiaoads;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

//腾讯X5内核的WebView，开启JavaScript
public class X5WebView extends WebView {

    public X5WebView(Context context)
    {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
