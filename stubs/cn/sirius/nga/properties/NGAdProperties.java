/*
 * Stand-in for the ad SDK's request properties, the part that all four kinds share. load()
 * answers on the main looper, never inside the call: an error when the device is offline or the
 * position id is empty, else onRequestAd and then onReadyAd with the ad's controller.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

public class NGAdProperties {

    private static final int ERROR_NO_NETWORK = 1001;
    private static final int ERROR_NO_POSITION = 1002;

    final Activity activity;
    final String positionId;
    final ViewGroup container;
    final Handler handler = new Handler(Looper.getMainLooper());
    NGAdListener listener;

    NGAdProperties(Activity activity, String appId, String positionId, ViewGroup container) {
        this.activity = activity;
        this.positionId = positionId;
        this.container = container;
    }

    public void setListener(NGAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager manager =
                        (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = manager.getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    listener.onErrorAd(ERROR_NO_NETWORK, "no network connection");
                } else if (TextUtils.isEmpty(positionId)) {
                    listener.onErrorAd(ERROR_NO_POSITION, "empty position id");
                } else {
                    StandInAd ad = new StandInAd(NGAdProperties.this);
                    listener.onRequestAd();
                    listener.onReadyAd(ad);
                    onReady(ad);
                }
            }
        });
    }

    void onReady(StandInAd ad) {
    }
}
