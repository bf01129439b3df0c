/*
 * Follows the launch path under Robolectric: the launcher activity comes from the manifest,
 * answerPermission grants the phone permission, the splash ad must fill its container, and the
 * game screen must open when the ad's countdown closes it. SplashTest reuses answerPermission.
 */
package com.dormetix.warofrafts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Starts the app as the launcher does: splash, permission, splash ad, then the game screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The user's answer to the permission dialog, which was the splash's last started activity. */
    static void answerPermission(Activity activity, boolean granted) {
        // Asking for a permission records a started activity; draining it here leaves the queue to
        // whatever the splash starts next.
        shadowOf(activity).getNextStartedActivity();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        if (granted) {
            // Granted in the shadow application too, so later checkSelfPermission calls agree with
            // the result passed in.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        // Robolectric does not deliver the answer by itself, so the test calls the result method
        // directly with the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void launcherShowsSplashAdThenOpensMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WLApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is read from the manifest's launcher entry, so the test follows whichever
        // activity the app declares.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals("游戏", ((TextView) splash.findViewById(R.id.tv_game_name)).getText().toString());

        answerPermission(splash, true);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = splash.findViewById(R.id.adp_splash_container);
        // The text is "AD " plus the splash position id.
        assertEquals("AD YOUR_NGA_SLOT_ID", ((TextView) container.getChildAt(0)).getText().toString());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.game_splash_holder).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The splash ad ticks at 3000, 2000 and 1000 ms left and closes at 0, three seconds after
        // showing; that close must start MainActivity and finish the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
