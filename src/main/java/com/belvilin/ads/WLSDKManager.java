/*
 * Drives banner, interstitial and reward-video ads through one ad SDK, with a single shared
 * instance that holds one cached controller per ad kind. Each public show method posts to the
 * activity's UI thread and shows the cached controller if there is one; otherwise it starts a load
 * whose listener shows the ad as soon as it is ready. When a shown ad closes, its listener clears
 * the controller and calls the matching Reload method. That method loads the next ad with a second
 * listener that only stores the controller, so the next show call can display it at once. Every
 * load records its activity in mActivity, and those reloads reuse it.
 */
package com.belvilin.ads;

import static com.belvilin.ads.Constants.SDK_AD_INTERSTITIAL_VIDEO_ID;
import static com.belvilin.ads.Constants.SDK_APPID;
import static com.belvilin.ads.Constants.SDK_BANNER_AD;
import static com.belvilin.ads.Constants.SDK_REWARD_AD;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.belvilin.ads.unity.PolyProxy;

public class WLSDKManager {


    private static final String TAG = "wlsdk";
    /**
     * Created eagerly when the class loads; the private constructor leaves instance() as the only
     * way to reach it.
     */
    private static WLSDKManager sManager = new WLSDKManager();

    public static WLSDKManager instance() {
        return sManager;
    }

    private NGABannerProperties mProperties;
    /**
     * Non-null only once a banner is ready and until it closes; showBanner uses this to choose
     * between showing and loading.
     */
    private NGABannerController mController;
    private NGAInsertProperties mInsertProperties;
    private NGAInsertController mInsertController;
    private NGAVideoController mVideoController;
    private RelativeLayout mBannerView;

    /**
     * The window manager the banner window was added to, kept so the same manager can remove it
     * later.
     */
    private ViewManager mWindowManager;


    /**
     * Set by every load and reload to the activity it was given. Close callbacks reload with it.
     */
    private Activity mActivity;

    private WLSDKManager() {
    }

    private void destroyAd(Activity activity) {
        if (mWindowManager != null) {
            mWindowManager.removeView(mBannerView);
            mWindowManager = null;
        }
        if (mController != null) {
            mController.closeAd();
            mController = null;
        }
    }

    private void showAd() {
        if (mController != null) {
            mController.showAd();
            // Reload hides the container, so it must be made visible again whenever a stored
            // banner is shown.
            mBannerView.setVisibility(View.VISIBLE);
        }
    }

    private void closeAd(final Activity activity) {
        if (mController != null) {
            mBannerView.setVisibility(View.GONE);
            mController.closeAd();
        }
    }

    public void showBanner(final Activity activity, final ViewGroup container, final String position) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A banner preloaded by ReloadBannerAd sits hidden with its controller stored, so
                // this branch shows it without a new request.
                if (mController != null) {
                    mController.showAd();
                    mBannerView.setVisibility(View.VISIBLE);
                } else {
                    loadBannerAd(activity, container, position);
                }
            }
        });

    }

    NGABannerListener mAdListener = new NGABannerListener() {

        @Override
        public void onErrorAd(final int code, final String msg) {
            Log.d(TAG, "onErrorAd: Banner" + code + msg);
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ad) {
            // The SDK returns a generic controller; this listener is attached only to banner
            // requests, so the cast holds.
            mController = (NGABannerController) ad;
            showAd();
        }

        @Override
        public void onRequestAd() {

        }


        @Override
        public void onCloseAd() {
            // Clears the controller before reloading so showBanner will not reuse the closed ad
            // while the next one is still loading.
            mController = null;
            mBannerView.setVisibility(View.GONE);
            ReloadBannerAd(mActivity);
        }

        @Override
        public void onClickAd() {

        }

        @Override
        public void onShowAd() {

        }
    };

    public void loadBannerAd(final Activity activity, final ViewGroup container, final String position) {
        mActivity = activity;
        // Takes any earlier banner window off the screen before a new one is added, so only one
        // banner window exists at a time; this relies on mWindowManager still being the manager
        // that added it.
        if (mBannerView != null) {
            if (mBannerView.getParent() != null) {
                mWindowManager.removeView(mBannerView);
            }
        }

        mBannerView = new RelativeLayout(activity);
        mBannerView.setBackgroundColor(activity.getResources().getColor(android.R.color.darker_gray));

        // The banner lives in its own window at the bottom of the screen.
        WindowManager.LayoutParams windowlayoutParams = new WindowManager.LayoutParams();
        // Wrap-content sizing lets the window match the ad the SDK places in the container.
        windowlayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowlayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowlayoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        // A not-focusable window leaves key input with the activity and lets touches outside the
        // banner reach the activity.
        windowlayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowlayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;

        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(mBannerView, windowlayoutParams);

        // The SDK fills mBannerView with the ad; loadAd returns before the ad is ready, and the
        // outcome arrives through mAdListener.
        mProperties = new NGABannerProperties(activity, SDK_APPID, SDK_BANNER_AD, mBannerView);
        mProperties.setListener(mAdListener);
        NGASDKFactory.getNGASDK().loadAd(mProperties);
    }

    // Preloads the next banner without showing it.
    NGABannerListener RemAdListener = new NGABannerListener() {

        @Override
        public void onErrorAd(final int code, final String msg) {
            Log.d(TAG, "onErrorAd: Banner" + code + msg);

        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ad) {
            // Stores the preloaded banner without showing it; showBanner later shows it and makes
            // the container visible.
            mController = (NGABannerController) ad;
        }

        @Override
        public void onRequestAd() {

        }


        @Override
        public void onCloseAd() {
            // A preloaded banner reports its close here too, so banners keep reloading after each
            // close.
            mController = null;
            mBannerView.setVisibility(View.GONE);
            ReloadBannerAd(mActivity);
        }

        @Override
        public void onClickAd() {

        }

        @Override
        public void onShowAd() {

        }
    };

    public void ReloadBannerAd(final Activity activity) {
        mActivity = activity;
        if (mBannerView != null) {
            if (mBannerView.getParent() != null) {
                mWindowManager.removeView(mBannerView);
            }
        }

        // Same window setup as loadBannerAd; the only difference is the listener and the hidden
        // state below.
        mBannerView = new RelativeLayout(activity);
        mBannerView.setBackgroundColor(activity.getResources().getColor(android.R.color.darker_gray));

        WindowManager.LayoutParams windowlayoutParams = new WindowManager.LayoutParams();
        windowlayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowlayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowlayoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        windowlayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowlayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;


        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(mBannerView, windowlayoutParams);

        mProperties = new NGABannerProperties(activity, SDK_APPID, SDK_BANNER_AD, mBannerView);
        // RemAdListener stores the ready controller instead of showing it.
        mProperties.setListener(RemAdListener);
        NGASDKFactory.getNGASDK().loadAd(mProperties);

        // Keep the preloaded banner hidden until it is requested.
        mBannerView.setVisibility(View.GONE);

    }

    public void showInterstitialAd(final Activity activity, final ViewGroup container, final String position) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows a preloaded interstitial if there is one; otherwise loads a new one that
                // mInsertAdListener shows once ready.
                if (mInsertController != null) {
                    mInsertController.showAd();
                } else {
                    loadInteractionAd(position, container, activity);
                }
            }
        });
    }

    /**
     * Cancels and closes the current interstitial and drops the reference, so the next
     * showInterstitialAd starts a fresh load.
     */
    public void destroyInsertAd(Activity activity) {
        if (mInsertController != null) {
            mInsertController.cancelAd();
            mInsertController.closeAd();
            mInsertController = null;
        }
    }

    private void showInsertAd() {
        if (mInsertController != null) {
            mInsertController.showAd();
        }
    }

    private void closeInsertAd(final Activity activity) {
        if (mInsertController != null) {
            mInsertController.cancelAd();
            mInsertController.closeAd();
        }
    }

    public void loadInteractionAd(final String position, final ViewGroup container, final Activity activity) {
        mActivity = activity;
        // The interstitial request uses the video slot id and passes no container view.
        mInsertProperties = new NGAInsertProperties(activity, SDK_APPID, SDK_AD_INTERSTITIAL_VIDEO_ID, null);
        mInsertProperties.setListener(mInsertAdListener);
        NGASDKFactory.getNGASDK().loadAd(mInsertProperties);
    }

    NGAInsertListener mInsertAdListener = new NGAInsertListener() {
        @Override
        public void onRequestAd() {

        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ad) {
            // Shows the interstitial as soon as it arrives, because this listener serves on-demand
            // requests.
            mInsertController = (NGAInsertController) ad;
            showInsertAd();
        }

        @Override
        public void onCloseAd() {
            // Nulling first means a show call before the reload finishes triggers its own load
            // instead of reusing the closed ad.
            mInsertController = null;
            ReloadInteractionAd(mActivity);
        }

        // Errors are ignored, so a failed load leaves mInsertController unchanged; if it was null,
        // the next show call simply loads again.
        @Override
        public void onErrorAd(int code, String msg) {
        }

        @Override
        public void onShowAd() {
        }

        @Override
        public void onClickAd() {
        }
    };

    // Preloads the next interstitial without showing it.
    NGAInsertListener RemInsertAdListener = new NGAInsertListener() {
        @Override
        public void onRequestAd() {

        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ad) {
            // Preload only: the controller is kept for the next showInterstitialAd.
            mInsertController = (NGAInsertController) ad;
        }

        @Override
        public void onCloseAd() {
            // A shown preloaded interstitial closes through this listener and starts another
            // preload, keeping one interstitial queued.
            mInsertController = null;
            ReloadInteractionAd(mActivity);
        }

        @Override
        public void onErrorAd(int code, String msg) {
        }

        @Override
        public void onShowAd() {
        }

        @Override
        public void onClickAd() {
        }
    };

    public void ReloadInteractionAd(final Activity activity) {
        mActivity = activity;
        mInsertProperties = new NGAInsertProperties(activity, SDK_APPID, SDK_AD_INTERSTITIAL_VIDEO_ID, null);
        mInsertProperties.setListener(RemInsertAdListener);
        NGASDKFactory.getNGASDK().loadAd(mInsertProperties);
    }

    public void showRewardAd(final Activity activity, final String position) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A controller alone is not enough; hasCacheAd must also report a cached video,
                // otherwise a new video is requested.
                if (mVideoController != null && mVideoController.hasCacheAd()) {
                    mVideoController.showAd();
                } else {
                    loadRewardAd(position, activity);
                }
            }
        });
    }

    public void destroyVideoAd(final Activity activity) {
        if (mVideoController != null) {
            // The reference is kept, so whether it is reused is decided by the hasCacheAd check in
            // showRewardAd.
            mVideoController.destroyAd();
        }
    }

    private void showVideoAd() {
        if (mVideoController != null) {
            mVideoController.showAd();
        }
    }


    public void loadRewardAd(final String position, final Activity activity) {
        mActivity = activity;
        // Reward properties are built per request and not stored; only the controller returned in
        // onReadyAd is kept.
        NGAVideoProperties videoProperties = new NGAVideoProperties(activity, SDK_APPID, SDK_REWARD_AD);
        videoProperties.setListener(mVideoAdListener);
        NGASDKFactory.getNGASDK().loadAd(videoProperties);
    }

    NGAVideoListener mVideoAdListener = new NGAVideoListener() {

        @Override
        public void onRequestAd() {

        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ad) {
            // The video is shown as soon as it is ready, because this listener serves on-demand
            // requests.
            mVideoController = (NGAVideoController) ad;
            showVideoAd();
        }

        @Override
        public void onCompletedAd() {
            // Notifies the Unity side that the reward was earned, with two empty arguments.
            PolyProxy.callbackUnity("onReward", "", "");
        }

        @Override
        public void onErrorAd(int code, String msg) {
            Log.d(TAG, "onErrorAd: " + code + msg);
            // Clearing the controller on error makes the next showRewardAd request a new video.
            mVideoController = null;
        }

        @Override
        public void onShowAd() {

        }

        @Override
        public void onClickAd() {

        }

        @Override
        public void onCloseAd() {
            mVideoController = null;
            // After an on-demand video closes, the next one is preloaded through
            // RemVideoAdListener.
            ReloadRewardAd(mActivity);
        }
    };

    // Preloads the next reward video without showing it.
    NGAVideoListener RemVideoAdListener = new NGAVideoListener() {

        @Override
        public void onRequestAd() {

        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ad) {
            mVideoController = (NGAVideoController) ad;
        }

        @Override
        public void onCompletedAd() {
            // Preloaded videos grant the reward through this same Unity callback once they are
            // shown and finished.
            PolyProxy.callbackUnity("onReward", "", "");
        }

        @Override
        public void onErrorAd(int code, String msg) {
            Log.d(TAG, "onErrorAd: " + code + msg);
            mVideoController = null;
        }

        @Override
        public void onShowAd() {

        }

        @Override
        public void onClickAd() {

        }

        @Override
        public void onCloseAd() {
            // Unlike the on-demand listener, this one does not reload. A preloaded video that is
            // shown and closed therefore leaves mVideoController null, and the next showRewardAd
            // loads and shows a fresh video through mVideoAdListener.
            mVideoController = null;
        }
    };

    public void ReloadRewardAd(final Activity activity) {
        mActivity = activity;
        NGAVideoProperties videoProperties = new NGAVideoProperties(activity, SDK_APPID, SDK_REWARD_AD);
        videoProperties.setListener(RemVideoAdListener);
        NGASDKFactory.getNGASDK().loadAd(videoProperties);
    }

    public void fullRewardAd(final Activity activity, final String position) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Always requests a new ad; any cached controller is not checked.
                loadFullRewardAd(position, activity);
            }
        });
    }

    private void loadFullRewardAd(final String position, final Activity activity) {
        mActivity = activity;
        // Requests an interstitial on the video slot with mInsertAdListener, so it shows when
        // ready. Its close then preloads into mInsertController, the same field showInterstitialAd
        // uses.
        mInsertProperties = new NGAInsertProperties(activity, SDK_APPID, SDK_AD_INTERSTITIAL_VIDEO_ID, null);
        mInsertProperties.setListener(mInsertAdListener);
        NGASDKFactory.getNGASDK().loadAd(mInsertProperties);
    }

}
