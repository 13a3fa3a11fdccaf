/*
 * Checks BaseActivity's interstitial cycle through LandingPageActivity starts, on Robolectric's
 * paused main looper, whose clock moves only when the test idles it.
 */
package org.norsavo.dxnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norsavo.dxnapp.activity.LandingPageActivity;
import org.norsavo.dxnapp.bases.BaseActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void everyFifthScreenStartShowsAnInterstitialThreeSecondsLater() {
        // The counter is static and shared by every screen, so it is set first to give a known
        // start. From 5, four starts load no interstitial, and the fifth loads one and leaves the
        // counter back at 5.
        BaseActivity.fullAdCounter = 5;
        for (int i = 0; i < 4; i++) {
            assertNull(Robolectric.buildActivity(LandingPageActivity.class).setup().get().mInterstitialAd);
        }
        LandingPageActivity fifth = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        assertEquals(5, BaseActivity.fullAdCounter);
        assertTrue(fifth.mInterstitialAd.isLoaded());

        // At 2.9 s nothing has been shown yet. The next 100 ms reach 3 s, and the ad is shown and
        // logged with its unit id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("shown: " + fifth.getString(R.string.ad_lnterstitial_id),
                ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }
}
