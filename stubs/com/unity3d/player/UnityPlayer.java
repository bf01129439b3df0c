/*
 * Stand-in for the Unity engine's player: the game's scripts are not here, so a message sent to
 * them is logged under the tag "Unity".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    /**
     * Unity would invoke method on gameObject instead.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
