/*
 * Drives SnjaAds under Robolectric against the ad SDK stubs and checks it only through what it
 * leaves behind: log lines tagged Ads and StartApp, views added to a container, and the adstimer
 * preferences. Each test gets a fresh instance with its own SnjaAds, container and native-ad list.
 */
package me.galtevio.offlinewallpaper.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SnjaAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SnjaAds ads = new SnjaAds(app);
    private final FrameLayout container = new FrameLayout(app);
    private final List<List<UnifiedNativeAd>> natives = new ArrayList<>();

    /**
     * Returns only the message text, in logging order, so assertions can compare whole lists.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    private long savedTime() {
        return app.getSharedPreferences("adstimer", Context.MODE_PRIVATE).getLong("ads", 0);
    }

    @Test
    public void setUpKeepsTimerAndStartsStartApp() {
        // Expects the stored timer to be the fixed 01/01/2018 value, which both sides parse in the
        // local time zone.
        assertEquals(new Date("01/01/2018").getTime(), savedTime());
        assertEquals(List.of("init YOUR_STARTAPP_APP_ID"), logs("StartApp"));
    }

    @Test
    public void bannerLeavesOneAdView() {
        ads.banner(container);
        // A second call must replace the banner, not add another one.
        ads.banner(container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void showPassesOncePerInterval() {
        ads.show();
        assertEquals(List.of("interstitial YOUR_ADMOB_INTERSTITIAL_UNIT_ID"), logs("Ads"));
        // The timer is reset to now, so it must have been saved within the last 10000 ms.
        assertTrue(savedTime() > new Date().getTime() - 10000);
        ads.show();
        // The immediate second show is held back: there is still one Ads line, and StartApp has
        // only its init line.
        assertEquals(1, logs("Ads").size());
        assertEquals(1, logs("StartApp").size());
    }

    @Test
    public void nativeListenerGetsCountAds() {
        ads.admob_native(3, natives::add);
        assertEquals(1, natives.size());
        assertEquals(3, natives.get(0).size());
    }

    @Test
    public void offlineFallsBackAndEmpties() {
        // Clearing the active network before the offline instance is built makes every stub load
        // fail with code 2.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SnjaAds offline = new SnjaAds(app);
        offline.show();
        assertEquals(List.of(), logs("Ads"));
        assertTrue(logs("StartApp").contains("interstitial"));
        offline.banner(container);
        assertEquals(0, container.getChildCount());
        offline.admob_native(3, natives::add);
        // The listener is still called once, with an empty list.
        assertEquals(List.of(List.of()), natives);
    }
}
