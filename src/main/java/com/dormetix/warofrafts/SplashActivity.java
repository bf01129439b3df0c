/*
 * Shows a splash ad and then hands over to MainActivity. The BaseActivity hook overrides first
 * install the template layout and keep its ad container. After permission is granted, they
 * initialise the NGA SDK and, on success, load a welcome ad into that container. The canCloseAd
 * flag is a latch shared by the ad listener, closeAd and the pause/resume callbacks. A close
 * request only navigates while the flag is already true; otherwise it arms the flag, and a later
 * close or resume performs the hand-over.
 */
package com.dormetix.warofrafts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";

    private NGAWelcomeProperties properties;
    /**
     * Starts false. onPause clears it, while onResume and the error paths set it to true.
     */
    private boolean canCloseAd = false;
    private ViewGroup container;
    private ImageView splashHolder;

    NGAWelcomeListener mAdListener = new NGAWelcomeListener() {

        // Sets the flag before closeAd so an ad error goes to MainActivity at once instead of only
        // arming the latch.
        @Override
        public void onErrorAd(int code, String msg) {
            Log.d(TAG, "onErrorAd: " + code + msg);
            canCloseAd = true;
            closeAd();
        }

        @Override
        public void onRequestAd() {
        }

        @Override
        public void onShowAd() {
            // Hides the placeholder image so the ad drawn in the container is visible.
            splashHolder.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onClickAd() {
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ad) {
        }

        @Override
        public void onCloseAd() {
            closeAd();
        }

        @Override
        public void onTimeTickAd(long times) {
        }
    };

    @Override
    protected void onBeforeRequestPermission(Bundle savedInstanceState) {
        super.onBeforeRequestPermission(savedInstanceState);

        SplashAdTemplate template = new SplashAdTemplate(getApplicationContext());
        setContentView(template.getView());

        container = template.getAdContainer();
        splashHolder = findViewById(R.id.game_splash_holder);
    }

    @Override
    protected void onRequestPermissionSuccess() {
        super.onRequestPermissionSuccess();
        initAdSdk();
    }

    protected void initAdSdk() {
        initSdk(this, new NGASDK.InitCallback() {
            @Override
            public void success() {
                SplashActivity.this.showAd(SplashActivity.this);
            }

            @Override
            public void fail(Throwable throwable) {
                canCloseAd = true;
                closeAd();
            }
        });
    }

    protected void initSdk(Activity activity, NGASDK.InitCallback callback) {
        NGASDK sdk = NGASDKFactory.getNGASDK();
        Map<String, Object> config = new HashMap<>();
        config.put("appId", "YOUR_NGA_APP_ID");
        sdk.init(activity, config, callback);
    }

    /**
     * Uses the container taken from the template in onBeforeRequestPermission, so this must not
     * run before that hook has built the layout.
     */
    public void showAd(Activity activity) {
        properties = new NGAWelcomeProperties(activity, "YOUR_NGA_APP_ID", "YOUR_NGA_SLOT_ID", container);
        properties.setListener(mAdListener);

        //加载广告
        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    /**
     * In the foreground the flag is true because onResume set it, so this navigates at once. While
     * paused the flag is false, so the call only arms it and the next onResume navigates.
     */
    protected void closeAd() {
        if (canCloseAd) {
            toggleMainActivity();
        } else {
            canCloseAd = true;
        }
    }

    protected void toggleMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the splash keeps back presses in MainActivity from returning to it.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canCloseAd = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the flag is still false, so it is only armed. After a pause it is
        // true only if closeAd ran in the meantime, for example when the ad closed while the user
        // was in another screen.
        if (canCloseAd) {
            toggleMainActivity();
        }
        canCloseAd = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are swallowed so the splash cannot be dismissed while the ad flow runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
