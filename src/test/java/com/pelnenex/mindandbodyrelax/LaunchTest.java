/*
 * Checks, on Robolectric's paused main looper, that the splash screen waits before it hands over.
 * After one second nothing has started. After three seconds in all, it has started the home screen
 * and is finishing.
 */
package com.pelnenex.mindandbodyrelax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensTheHomeScreenAfterThreeSeconds() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // Idling the main looper for 1000 ms runs only the tasks due by then, so a handover
        // delayed by three seconds must not have fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadow.getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The extra 2000 ms brings the total to 3000 ms, by which point the delayed start must
        // have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
