// Stand-in for the Unity engine's bridge (Unity's classes.jar), which can't run here: it only
// logs each message that the plug-in sends to the game, one line such as TTAdsMgr.RewardCallBack(true).
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
