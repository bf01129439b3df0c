/*
 * Holds the fixed identifiers the ad code reads: an app id with a slot id for each ad kind, plus
 * analytics keys and channel names. WLSDKManager pairs SDK_APPID with one of the slot ids on every
 * ad request.
 */
package com.belvilin.ads;

public class Constants {

    public static final String APP_YM__APPKEY = "YOUR_UMENG_APP_KEY";

    public static final String APP_YM__CHANNEL = "九游";

    public static final String APP_YM__PUSHSECRET = "";

    public static final String APP_TD_APPID = "YOUR_TALKINGDATA_APP_ID";

    public static final String APP_TD_CHANNEL = "九游";


    /**
     * Integer id kept beside the string ids below.
     */
    public static final int SDK_DJ_APPID = 0;
    /**
     * App id passed with every slot id below when WLSDKManager builds an ad request.
     */
    public static final String SDK_APPID = "YOUR_NGA_APP_ID";
    public static final String SDK_BANNER_AD = "1664352290584";
    public static final String SDK_AD_INTERSTITIAL_VIDEO_ID = "1663924656799";
    public static final String SDK_AD_INTERSTITIAL_IMAGE_ID = "1663924656799";
    public static final String SDK_REWARD_AD = "1664352290585";
    public static final String SDK_FULLVIDEO_AD = "1660203927313";

    public static final String SPLASH_AD_POSITION = "1663924731932";
}
