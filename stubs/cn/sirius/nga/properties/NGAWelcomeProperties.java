/*
 * Stand-in for the ad SDK's splash request: the ad shows itself in its container once ready,
 * counts down 3 seconds with a tick each second, then closes.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAWelcomeProperties extends NGAdProperties {

    private static final long SHOW_MILLIS = 3000;

    public NGAWelcomeProperties(Activity activity, String appId, String positionId, ViewGroup container) {
        super(activity, appId, positionId, container);
    }

    @Override
    void onReady(StandInAd ad) {
        ad.showAd();
        tick(ad, SHOW_MILLIS);
    }

    private void tick(final StandInAd ad, final long left) {
        if (!ad.isShown()) {
            return;
        }
        if (left <= 0) {
            ad.closeAd();
            return;
        }
        ((NGAWelcomeListener) listener).onTimeTickAd(left);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(ad, left - 1000);
            }
        }, 1000);
    }
}
