/*
 * Static calls between Unity scripts and the WLSDKManager singleton: each Reshow method hands its
 * activity to the manager's matching reload call, and callbackUnity sends results back to Unity.
 */
package com.belvilin.ads.unity;

import android.app.Activity;

import com.belvilin.ads.WLSDKManager;
import com.unity3d.player.UnityPlayer;

/**
 * Static bridge between the game's Unity scripts and the ad manager. Messages go to the game
 * object named PolyProxy, like this class.
 */
public class PolyProxy {

    private static Activity sActivity;

    public static void setsActivity(Activity activity) {
        sActivity = activity;
    }

    public static void callbackUnity(String method, String position, String message) {
        // Unity takes one string argument, so position and message are joined with a comma; an
        // empty position with message "x" arrives as ",x".
        UnityPlayer.UnitySendMessage("PolyProxy", method, position + "," + message);
    }

    public static void ReshowRewardAd(Activity activity) {
        WLSDKManager.instance().ReloadRewardAd(activity);
    }

    public static void ReshowInterstitialAd(Activity activity) {
        WLSDKManager.instance().ReloadInteractionAd(activity);
    }

    public static void ReshowBannerAd(Activity activity) {
        WLSDKManager.instance().ReloadBannerAd(activity);
    }
}
