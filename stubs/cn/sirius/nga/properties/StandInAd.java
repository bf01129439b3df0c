/*
 * Stand-in for the ad SDK: one loaded ad of any kind. It is a TextView reading "AD " and the
 * position id on a solid background; a tap on it is the user closing the ad.
 */
package cn.sirius.nga.properties;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class StandInAd implements NGABannerController, NGAInsertController, NGAVideoController {

    private static final int READY = 0;
    private static final int SHOWN = 1;
    private static final int GONE = 2;

    private final NGAdProperties properties;
    private final TextView view;
    private int state = READY;

    StandInAd(NGAdProperties properties) {
        this.properties = properties;
        view = new TextView(properties.activity);
        view.setText("AD " + properties.positionId);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFC107);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
    }

    boolean isShown() {
        return state == SHOWN;
    }

    @Override
    public void showAd() {
        if (state != READY) {
            return;
        }
        state = SHOWN;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (properties.container != null) {
            properties.container.addView(view, params);
        } else {
            properties.activity.addContentView(view, params);
        }
        properties.listener.onShowAd();
    }

    @Override
    public void closeAd() {
        if (state != SHOWN) {
            return;
        }
        state = GONE;
        if (properties.listener instanceof NGAVideoListener) {
            ((NGAVideoListener) properties.listener).onCompletedAd();
        }
        ((ViewGroup) view.getParent()).removeView(view);
        properties.listener.onCloseAd();
    }

    @Override
    public void cancelAd() {
        if (state == READY) {
            state = GONE;
        }
    }

    @Override
    public boolean hasCacheAd() {
        return state == READY;
    }

    @Override
    public void destroyAd() {
        cancelAd();
    }
}
