/*
 * Stand-in for the TalkingData analytics SDK: it sends nothing and logs its start under the tag
 * "TalkingData".
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataSDK {

    public static void init(Context context, String appId, String channelId, String custom) {
        // Context and custom are ignored here.
        Log.i("TalkingData", "init appId=" + appId + " channel=" + channelId);
    }
}
