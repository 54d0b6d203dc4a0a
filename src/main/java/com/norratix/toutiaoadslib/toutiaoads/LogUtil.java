/*
 * Wraps android.util.Log so messages are written under Constants.TAG only when Constants.isDebug
 * is true; LogError writes at error level.
 */
package com.norratix.toutiaoadslib.toutiaoads;

import android.util.Log;

import com.norratix.toutiaoadslib.canstants.Constants;

public class LogUtil {
    public  static  void  Log(String _string)
    {
         if(Constants.isDebug)
         {
             Log.i(Constants.TAG, _string);
         }
    }
    public  static  void  LogError(String _string)
    {
        if(Constants.isDebug)
        {
            Log.e(Constants.TAG, _string);
        }
    }
}
