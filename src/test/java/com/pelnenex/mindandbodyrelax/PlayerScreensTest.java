/*
 * Runs each screen listed in SCREENS against its own bound playback service and checks the same
 * control set on every one. It checks the start intent's track, title and icon, seeking by
 * dragging the bar, pausing, resuming and stopping. The third button must stop the service, unbind
 * and open the next screen. Screen lists the five view ids per screen in one fixed role order,
 * because the screens use three layouts with different ids. Tracks are registered as 60 s long
 * before each test, so bar percentages map to round positions.
 */
package com.pelnenex.mindandbodyrelax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {

    /** One player screen: its track, title and icon, its views, and the screen its third button opens. */
    private static final class Screen {
        final Class<? extends Activity> type;
        final int track;
        final String title;
        final int icon;
        /**
         * The loop reads these by position in the role order given above TITLE_BAR_VIEWS. views[3]
         * must be a SeekBar and views[4] a TextView, or the assignment from findViewById throws
         * ClassCastException.
         */
        final int[] views;
        /**
         * The activity the third button must start.
         */
        final Class<? extends Activity> next;

        Screen(Class<? extends Activity> type, int track, String title, int icon, int[] views,
               Class<? extends Activity> next) {
            this.type = type;
            this.track = track;
            this.title = title;
            this.icon = icon;
            this.views = views;
            this.next = next;
        }
    }

    // Play/pause, stop, next, seek bar, time label.
    private static final int[] TITLE_BAR_VIEWS = {R.id.play_button, R.id.pause_button, R.id.stop_button, R.id.seek_timer, R.id.time_text};
    /**
     * The same roles, mapped to the ids used by the other two layouts.
     */
    private static final int[] BG_VIEWS = {R.id.meditationbutton, R.id.synbutton, R.id.relaxbutton, R.id.progressBar, R.id.timeText};
    private static final int[] LOOP_VIEWS = {R.id.first_loop, R.id.second_loop, R.id.third_loop, R.id.progressBar, R.id.timeView};

    /**
     * Several entries share a next screen and the last leads back to the first, so each screen's
     * hand-over is checked on its own, not as one chain.
     */
    private static final Screen[] SCREENS = {
            new Screen(AutumnLife.class, R.raw.autumn_life, "Autumn of Life", R.drawable.notify_autumn, TITLE_BAR_VIEWS, BelieveinMiracle.class),
            new Screen(BelieveinMiracle.class, R.raw.believe_in_miracle, "Believe in Miracle", R.drawable.notify_miracle, TITLE_BAR_VIEWS, VoicesOfNature.class),
            new Screen(CalmingAcousticGuitar.class, R.raw.calming_acoustic_guitar, "Calming Acoustic Guitar", R.drawable.notify_guitar, TITLE_BAR_VIEWS, BelieveinMiracle.class),
            new Screen(CozyTreehouse.class, R.raw.cozy_treehouse, "Cozy Treehouse Ambient", R.drawable.notify_treehouse, TITLE_BAR_VIEWS, DeepHealingMeditation.class),
            new Screen(DeepHealingMeditation.class, R.raw.deep_healing_meditation, "Deep Healing Meditation", R.drawable.notify_deep_healing, TITLE_BAR_VIEWS, HealingForest.class),
            new Screen(HealingForest.class, R.raw.healing_forest, "Healing Forest", R.drawable.forest_bg,
                    new int[]{R.id.top_button, R.id.half_button, R.id.bottom_button, R.id.seeakbar, R.id.time_label}, PeacefulMorningSound.class),
            new Screen(PeacefulMorningSound.class, R.raw.peacefulmorningsound, "Peaceful Morning Sound", R.drawable.peacefulmorningsoundbg, BG_VIEWS, RelaxingMeditation.class),
            new Screen(RelaxingMeditation.class, R.raw.relaxingmeditation, "Relaxing Meditation Sound", R.drawable.relaxingmeditationbg, BG_VIEWS, RelaxinNature.class),
            new Screen(RelaxinNature.class, R.raw.relaxinnature, "Relax in Nature", R.drawable.relaxinnaturebg, BG_VIEWS, SoothingRelaxing.class),
            new Screen(SoothingRelaxing.class, R.raw.soothingrelaxing, "Soothing Relaxing Sound", R.drawable.first, LOOP_VIEWS, VoicesOfNature.class),
            new Screen(VoicesOfNature.class, R.raw.voicesofnature, "Voices of Nature", R.drawable.third, LOOP_VIEWS, AutumnLife.class),
    };

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void registerTracks() {
        // With 60 000 ms per track, 25 on the 0 to 100 bar is 15 000 ms.
        PlaybackServiceTest.registerTracks(60_000);
    }

    @Test
    public void eachScreenPlaysItsTrackAndLeadsToTheNext() {
        for (Screen screen : SCREENS) {
            String name = screen.type.getSimpleName();
            // A fresh service for each screen, registered for bindService so the screen binds to
            // the instance the test inspects.
            MediaPlaybackService service = PlaybackServiceTest.bindableService();
            ShadowApplication shadowApp = shadowOf(app);
            // Clears earlier starts so getNextStartedService returns this screen's own start.
            shadowApp.clearStartedServices();
            Activity activity = Robolectric.buildActivity(screen.type).setup().get();

            // The screen starts the service with its track, and playback starts by itself.
            Intent started = shadowApp.getNextStartedService();
            assertEquals(name, screen.track, started.getIntExtra("MEDIA_RESOURCE_ID", 0));
            assertEquals(name, screen.title, started.getStringExtra("MEDIA_TITLE"));
            assertEquals(name, screen.icon, started.getIntExtra("NOTIFICATION_ICON", 0));
            // Robolectric records startService without running the service, so the test hands the
            // recorded intent to onStartCommand and then idles the looper for any posted work.
            service.onStartCommand(started, 0, 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(name, service.isPlaying && service.mediaPlayer.isPlaying());

            // Dragging the bar to a quarter seeks there; then the progress task follows the position.
            SeekBar seekBar = activity.findViewById(screen.views[3]);
            TextView time = activity.findViewById(screen.views[4]);
            SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
            // A user drag to 25 of 100 on a 60 s track must seek to 15 000 ms, within 50 ms, and
            // the label must read 00:15.
            drag.onStartTrackingTouch(seekBar);
            drag.onProgressChanged(seekBar, 25, true);
            drag.onStopTrackingTouch(seekBar);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(name, 15_000, service.getCurrentPosition(), 50);
            assertEquals(name, "00:15", time.getText().toString());
            // Play/Pause pauses; the progress task then shows where playback stopped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            activity.findViewById(screen.views[0]).performClick();
            assertFalse(name, service.isPlaying || service.mediaPlayer.isPlaying());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            int position = service.getCurrentPosition();
            assertTrue(name, position >= 29_000);
            // For example a position of 30 000 ms gives 30000 * 100 / 60000 = 50 on the bar and
            // "00:30" on the label.
            assertEquals(name, position * 100 / 60_000, seekBar.getProgress());
            assertEquals(name, String.format("%02d:%02d", position / 60_000, position / 1000 % 60), time.getText().toString());
            // A second click on the same button resumes playback.
            activity.findViewById(screen.views[0]).performClick();
            assertTrue(name, service.isPlaying && service.mediaPlayer.isPlaying());

            // Stop nulls the player and resets both bar and label to zero.
            activity.findViewById(screen.views[1]).performClick();
            assertNull(name, service.mediaPlayer);
            assertEquals(name, 0, seekBar.getProgress());
            assertEquals(name, "00:00", time.getText().toString());

            activity.findViewById(screen.views[2]).performClick();
            // The third button must record a stopService for the playback service and one unbind,
            // start the next screen and finish this one.
            assertEquals(name, MediaPlaybackService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
            assertEquals(name, 1, shadowApp.getUnboundServiceConnections().size());
            assertEquals(name, screen.next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(name, activity.isFinishing());
            // Clearing the unbind list keeps the next screen's check of exactly one unbind
            // counting only its own connection.
            shadowApp.getUnboundServiceConnections().clear();
        }
    }
}
