/*
 * Robolectric tests of WLSDKManager's banner, interstitial and reward flows on a MainActivity
 * whose start-up preloads failed offline, each test with a new manager. Ad loads answer only when
 * the main looper is idled, so a check before idle() sees what a cached ad shows synchronously,
 * and a check after it sees what a fresh load brings. The helpers find interstitial and reward ads
 * as the top content child and banners as RelativeLayout windows.
 */
package com.dormetix.warofrafts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilin.ads.WLSDKManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The ad jobs on a MainActivity whose preloads ran offline, so that no ad is cached. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * A shown ad reads "AD " plus its position id, so these texts tell which ad is on screen.
     */
    private static final String INTERSTITIAL = "AD 1663924656799";
    private static final String REWARD = "AD 1664352290585";

    private ConnectivityManager network;
    private NetworkInfo online;
    private MainActivity main;
    private WLSDKManager ads;

    /** The ad shown over the activity's content, or null. */
    static TextView adOver(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Overlay ads are appended to the content view, so the last child is the newest; with no
        // children getChildAt(-1) gives null, and so does this method.
        View top = content.getChildAt(content.getChildCount() - 1);
        return top instanceof TextView ? (TextView) top : null;
    }

    /** The newest banner window: a RelativeLayout that the window manager holds. */
    static ViewGroup bannerWindow(Activity activity) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i) instanceof RelativeLayout) {
                return (ViewGroup) windows.get(i);
            }
        }
        return null;
    }

    /** Swaps in a fresh manager, one that has loaded nothing: the singleton outlives tests. */
    private void freshManager() throws Exception {
        Constructor<WLSDKManager> constructor = WLSDKManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        // Overwriting the static sManager with a new instance drops the ads and loaders an earlier
        // test left behind.
        Field manager = WLSDKManager.class.getDeclaredField("sManager");
        manager.setAccessible(true);
        manager.set(null, constructor.newInstance());
        ads = WLSDKManager.instance();
    }

    @Before
    public void startMainOffline() throws Exception {
        freshManager();
        network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        online = network.getActiveNetworkInfo();
        // With no active network, each load MainActivity starts errors once the looper idles, so
        // no ad is cached when a test begins.
        setOnline(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        setOnline(true);
    }

    private void setOnline(boolean on) {
        shadowOf(network).setActiveNetworkInfo(on ? online : null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerLoadsInNewWindowThenPreloadsHiddenOnClose() {
        ViewGroup preloadWindow = bannerWindow(main);
        ads.showBanner(main, null, "");
        idle();
        ViewGroup window = bannerWindow(main);
        // showBanner must replace the window from the failed preload, not reuse it.
        assertTrue(window != preloadWindow && preloadWindow.getParent() == null);
        assertEquals(View.VISIBLE, window.getVisibility());
        TextView ad = (TextView) window.getChildAt(0);
        assertEquals("AD 1664352290584", ad.getText().toString());

        // The tap closes the ad and hides the window at once; the idle then swaps in a new hidden,
        // empty window for the next banner.
        ad.performClick();
        assertEquals(View.GONE, window.getVisibility());
        idle();
        ViewGroup next = bannerWindow(main);
        assertTrue(next != window && window.getParent() == null);
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(0, next.getChildCount());

        // No idle: the cached banner shows synchronously, adding its view to that window.
        ads.showBanner(main, null, "");
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(1, next.getChildCount());
    }

    @Test
    public void interstitialLoadsThenPlaysPreloadedUntilDestroyed() throws Exception {
        // An app that only preloads and shows interstitials: no banner or reward loader ran.
        freshManager();
        // If the preloaded ad is not on screen right after the show, adOver returns null and the
        // click below throws.
        ads.ReloadInteractionAd(main);
        idle();
        ads.showInterstitialAd(main, null, "");
        adOver(main).performClick();
        idle();

        freshManager();
        ads.showInterstitialAd(main, null, "");
        assertNull(adOver(main));
        idle();
        adOver(main).performClick();
        // The close starts the next preload, which the idle completes, so the next show needs no
        // idle.
        assertNull(adOver(main));
        idle();

        ads.showInterstitialAd(main, null, "");
        assertEquals(INTERSTITIAL, adOver(main).getText().toString());
        adOver(main).performClick();
        idle();

        // Once the cache is dropped, showing falls back to a load, as with an empty manager.
        ads.destroyInsertAd(main);
        ads.showInterstitialAd(main, null, "");
        assertNull(adOver(main));
        idle();
        assertEquals(INTERSTITIAL, adOver(main).getText().toString());
    }

    @Test
    public void rewardVideoRewardsTheGameAndPlaysFromCache() throws Exception {
        // An app whose first ad is a reward video: no banner loader ran.
        freshManager();
        setOnline(false);
        ads.showRewardAd(main, "");
        idle();
        assertNull(adOver(main));
        setOnline(true);

        ads.showRewardAd(main, "");
        assertNull(adOver(main));
        idle();
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
        adOver(main).performClick();
        assertNull(adOver(main));
        // The tap must log exactly one Unity message before any idle: object PolyProxy, method
        // onReward, and an argument starting with a comma, so its position part is empty.
        List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
        assertEquals(1, unity.size());
        assertTrue(unity.get(0).msg.contains("PolyProxy onReward ,"));
        idle();

        ads.destroyVideoAd(main);
        ads.showRewardAd(main, "");
        assertNull(adOver(main));
        idle();
        adOver(main).performClick();
        idle();

        ads.showRewardAd(main, "");
        assertEquals(REWARD, adOver(main).getText().toString());
    }

    @Test
    public void fullRewardLoadsFreshInterstitialEvenWhenOneIsCached() {
        ads.ReloadInteractionAd(main);
        idle();
        // An interstitial is cached by the reload above, yet fullRewardAd must show nothing until
        // a new load answers.
        ads.fullRewardAd(main, "");
        assertNull(adOver(main));
        idle();
        assertEquals(INTERSTITIAL, adOver(main).getText().toString());
    }
}
