// Stand-in for Unity's player (com.unity3d.player.UnityPlayer), a host that can't be had here:
// the current activity, and UnitySendMessage logging each message as object.method(arg).
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    /**
     * Nothing reaches a game object, unlike Unity.
     */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
    }
}
