/*
 * Checks what MainActivity does once it is started and its looper idled: the preloads it leaves
 * behind, the toast that reports a pay result, and how the back key leaves through the game SDK's
 * exit.
 */
package com.dormetix.warofrafts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import cn.uc.gamesdk.UCGameSdk;

import com.belvilin.ads.WLSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void startPreloadsRewardAndHiddenBanner() {
        MainActivity main = start();
        assertEquals(View.GONE, AdTest.bannerWindow(main).getVisibility());

        WLSDKManager.instance().showRewardAd(main, "");
        // No idle before this check, so the reward ad must already be cached from start-up.
        assertEquals("AD 1664352290585", AdTest.adOver(main).getText().toString());
    }

    @Test
    public void payAnswersUnpaidUntilTheBillingStandInIsPaid() {
        MainActivity main = start();
        main.doPay();
        assertEquals(">> 支付失败", ShadowToast.getTextOfLatestToast());
        // The paid flag lives on the SDK singleton, which outlives the test, so the finally block
        // resets it for later tests.
        UCGameSdk.defaultSdk().setPaid(true);
        try {
            main.doPay();
            assertEquals(">> 支付成功", ShadowToast.getTextOfLatestToast());
        } finally {
            UCGameSdk.defaultSdk().setPaid(false);
        }
    }

    @Test
    public void backKeyExitsThroughTheSdk() {
        MainActivity main = start();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The exit must finish the screen, open the home screen and kill the app's own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
