/*
 * Robolectric tests of the ads. Banners on the home and favourites screens must get a load
 * request, the favourites banner must be destroyed with its screen, and four player screens must
 * open without finishing. The tests also check the records left in Wp and Xp after calls on ll,
 * and what Il returns for a wrapped Hl.
 */
package com.pelnenex.mindandbodyrelax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.Hl;
import com.google.android.gms.internal.ads.Il;
import com.google.android.gms.internal.ads.Wp;
import com.google.android.gms.internal.ads.Xp;
import com.google.android.gms.internal.ads.Ya;
import com.google.android.gms.internal.ads.Zo;
import com.google.android.gms.internal.ads.fp;
import com.google.android.gms.internal.ads.ll;
import com.google.android.gms.internal.ads.rc;

import async.AsyncResult;
import errors.LoadError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void screensOpenWithBannersEmptyAndNoInterstitial() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(((AdView) home.findViewById(R.id.bottom_ad_view)).request);

        ActivityController<FavoritesActivity> favorites = Robolectric.buildActivity(FavoritesActivity.class).setup();
        AdView banner = favorites.get().findViewById(R.id.bottom_ad_view);
        assertNotNull(banner.request);
        // Driving the favourites screen through pause, stop and destroy must leave its banner
        // reporting destroyed.
        favorites.pause().stop().destroy();
        assertTrue(banner.destroyed);

        PlaybackServiceTest.bindableService();
        Class<?>[] players = {AutumnLife.class, HealingForest.class, PeacefulMorningSound.class, VoicesOfNature.class};
        for (Class<?> player : players) {
            // Each player must survive create, start and resume without finishing; the class name
            // labels any failure.
            Activity screen = Robolectric.buildActivity(player.asSubclass(Activity.class)).setup().get();
            assertFalse(player.getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void loadEventsAreReported() {
        Wp report = new Wp();
        Xp reporter = new Xp();
        ll events = new ll(report, reporter, new rc());

        // R() is expected to send exactly one record, whose action is loaded.
        events.R();
        assertEquals("loaded", reporter.sent.get(0).get("action"));

        Bundle coarse = new Bundle();
        coarse.putInt("cnt", 3);
        // A Bundle with cnt 3 must set network_coarse to the string 3 and leave network_fine
        // unset.
        events.O(new Ya(coarse));
        assertEquals("3", report.a.get("network_coarse"));
        assertNull(report.a.get("network_fine"));
        Bundle fine = new Bundle();
        fine.putInt("gnt", 2);
        // A later Bundle with only gnt 2 adds network_fine and must keep the earlier
        // network_coarse.
        events.O(new Ya(fine));
        assertEquals("3", report.a.get("network_coarse"));
        assertEquals("2", report.a.get("network_fine"));

        // A LoadError with code 3 and message No fill must send a second record: action ftl, the
        // code under ftl and the message under ed.
        events.J(new LoadError(3, "No fill"));
        assertEquals(2, reporter.sent.size());
        assertEquals("ftl", reporter.sent.get(1).get("action"));
        assertEquals("3", reporter.sent.get(1).get("ftl"));
        assertEquals("No fill", reporter.sent.get(1).get("ed"));
    }

    @Test
    public void wrapperPassesChecksThroughAndTransformsResults() throws Exception {
        Hl wrapped = new Hl() {
            @Override
            public boolean b(fp request, Zo zo) {
                return true;
            }

            @Override
            public AsyncResult a(fp request, Zo zo) {
                AsyncResult result = new AsyncResult();
                result.complete("ad");
                return result;
            }
        };
        // The lambda maps the wrapped result, so Il's a is expected to turn ad into shown ad,
        // while b passes the wrapped true through.
        Il il = new Il(wrapped, input -> "shown " + input);
        assertTrue(il.b(new fp(), new Zo()));
        assertEquals("shown ad", il.a(new fp(), new Zo()).get());
    }
}
