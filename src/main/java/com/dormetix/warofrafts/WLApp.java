/*
 * Application startup: installs multidex, initialises the TalkingData and Umeng analytics SDKs
 * with the same channel argument, and then watches activity resumes. Each resume replaces a weak
 * reference to the current activity. When the resumed activity's simple class name is
 * MainActivity, that activity is also handed to PolyProxy.
 */
package com.dormetix.warofrafts;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.belvilin.ads.unity.PolyProxy;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.WeakReference;

public class WLApp extends Application {

    /**
     * Held weakly so the application object does not keep a finished activity alive.
     */
    private WeakReference<Activity> mCurrentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the SDK init calls so classes in secondary dex files can be loaded by them.
        MultiDex.install(this);

        TalkingDataSDK.init(this, "YOUR_TALKINGDATA_APP_ID", "九游", null);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "九游", UMConfigure.DEVICE_TYPE_PHONE, "");

        // registerActivityLifecycleCallbacks exists only from API 14, so older devices skip the
        // tracking entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    mCurrentActivity = new WeakReference<>(activity);
                    // Compares the simple class name instead of the type, so an activity named
                    // MainActivity in any package matches. A renamed MainActivity would stop
                    // matching.
                    if (activity.getClass().getSimpleName().equals("MainActivity")) {
                        PolyProxy.setsActivity(activity);
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }
}
