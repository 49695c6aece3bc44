// Stand-in for the Unity engine, which is not rebuilt here: a message to Unity is only logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unlike Unity, which delivers the message to a method of the named GameObject, this only
        // logs it at info level.
        Log.i("UnityPlayer", "UnitySendMessage to " + gameObject + ": " + method + "(" + message + ")");
    }
}
