/*
 * Drives MediaPlaybackService directly and checks the player, its playing flags and the foreground
 * notification after each step. Input arrives through onStartCommand intents, audio-focus and
 * call-state callbacks, player listeners and media-button broadcasts. ShadowMediaPlayer only knows
 * the durations it was given, so registerTracks runs before a track is prepared. playHealingForest
 * creates a service started with the extras a player screen sends. Time moves only when the test
 * idles the main looper, which is how the once-a-second notification refresh is observed.
 * registerTracks and bindableService are static so PlayerScreensTest can reuse them.
 */
package com.pelnenex.mindandbodyrelax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Tells the stand-in decoder every bundled track, each durationMs long. */
    static void registerTracks(int durationMs) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Each public field of R.raw holds a raw resource id. The key is the android.resource URI
        // built from the package name and that id, the same form the service's player reports as
        // its data source.
        for (Field track : R.raw.class.getFields()) {
            try {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + track.getInt(null)),
                        new ShadowMediaPlayer.MediaInfo(durationMs, 0));
            } catch (IllegalAccessException e) {
                // getInt(null) reads a static field; an access failure becomes an AssertionError
                // so the test fails instead of leaving a track without a duration.
                throw new AssertionError(e);
            }
        }
    }

    /** A created service that the screens' bindService reaches, as the platform would hand it. */
    static MediaPlaybackService bindableService() {
        Application app = RuntimeEnvironment.getApplication();
        MediaPlaybackService service = Robolectric.buildService(MediaPlaybackService.class).create().get();
        // Registers the service's binder under its ComponentName, so a screen calling bindService
        // is connected to this very instance. That lets the test inspect the same service the
        // screen controls.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaPlaybackService.class), service.onBind(null));
        return service;
    }

    private Intent command(String action) {
        // Only the action is set, with no track extras, so the action alone selects what
        // onStartCommand does.
        return new Intent(app, MediaPlaybackService.class).setAction(action);
    }

    /** The service as a player screen starts it: Healing Forest, playing at once. */
    private MediaPlaybackService playHealingForest() {
        // A 120 s track keeps the progress arithmetic below simple.
        registerTracks(120_000);
        Intent intent = new Intent(app, MediaPlaybackService.class)
                .putExtra("MEDIA_RESOURCE_ID", R.raw.healing_forest)
                .putExtra("MEDIA_TITLE", "Healing Forest")
                .putExtra("NOTIFICATION_ICON", R.drawable.forest_bg)
                .putExtra("AUTO_PLAY", true);
        // Flags 0 and start id 1; later commands use start ids 2, 3 and 4 in order, as successive
        // platform starts would.
        return Robolectric.buildService(MediaPlaybackService.class, intent).create().startCommand(0, 1).get();
    }

    private Notification notification(MediaPlaybackService service) {
        // Returns the notification the shadow recorded last, so each call sees the state after the
        // most recent refresh.
        return shadowOf(service).getLastForegroundNotification();
    }

    private static String text(Notification notification) {
        // In these tests EXTRA_TEXT holds the elapsed time as mm:ss.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void notificationFollowsPlayback() {
        MediaPlaybackService service = playHealingForest();
        Notification playing = notification(service);
        assertEquals("media_playback_channel", playing.getChannelId());
        assertEquals("Healing Forest", playing.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Pause", playing.actions[0].title.toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        playing = notification(service);
        assertEquals("01:05", text(playing));
        assertEquals(100, playing.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        // After 65 s of looper time the progress is 65000 * 100 / 120000 = 54 with integer
        // division, on a maximum of 100.
        assertEquals(65_000 * 100 / 120_000, playing.extras.getInt(Notification.EXTRA_PROGRESS));

        // PLAY_PAUSE on a playing service pauses it and flips the action to "Play". The next 5 s
        // of looper time must not move the text past 01:05.
        service.onStartCommand(command("PLAY_PAUSE"), 0, 2);
        assertFalse(service.mediaPlayer.isPlaying());
        assertEquals("Play", notification(service).actions[0].title.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("01:05", text(notification(service)));

        // The AUTO_PLAY action resumes; 2 more seconds give 01:07, counting on from where the
        // pause left it.
        service.onStartCommand(command("AUTO_PLAY"), 0, 3);
        assertTrue(service.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("01:07", text(notification(service)));

        // STOP_SERVICE releases the player and nulls it, removes the foreground notification and
        // stops the service.
        service.onStartCommand(command("STOP_SERVICE"), 0, 4);
        assertNull(service.mediaPlayer);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).getNotificationShouldRemoved());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void notificationRefreshRunsAsOneChainUntilDestroy() {
        MediaPlaybackService service = playHealingForest();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofMillis(500));
        service.togglePlayPause();
        service.togglePlayPause();
        // Two toggles must leave a single refresh chain. Idled 500 ms after start, the tick
        // originally due at 1000 ms must be gone, and the earliest pending task is due exactly one
        // second from now.
        assertEquals(Duration.ofMillis(SystemClock.uptimeMillis() + 1000), main.getNextScheduledTaskTime());

        // After onDestroy no refresh runs: three more seconds leave the very same Notification
        // object as the last one recorded.
        service.onDestroy();
        Notification last = notification(service);
        main.idleFor(Duration.ofSeconds(3));
        assertSame(last, notification(service));
    }

    @Test
    public void anotherTrackReplacesThePlayingOne() {
        MediaPlaybackService service = playHealingForest();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // A start intent naming another resource id switches the service's player to that track.
        // Playback continues, and the text restarts at 00:00 although 10 s of the first track had
        // passed.
        service.onStartCommand(new Intent(app, MediaPlaybackService.class)
                .putExtra("MEDIA_RESOURCE_ID", R.raw.relaxinnature)
                .putExtra("MEDIA_TITLE", "Relax in Nature")
                .putExtra("AUTO_PLAY", true), 0, 2);
        assertEquals(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.relaxinnature),
                shadowOf(service.mediaPlayer).getDataSource());
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals("00:00", text(notification(service)));
    }

    @Test
    public void focusChangesAndCallsInterruptPlayback() {
        // With READ_PHONE_STATE granted the service reacts to call state; the test after this one
        // checks that without it a ringing call leaves playback running.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MediaPlaybackService service = playHealingForest();
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        ShadowMediaPlayer player = shadowOf(service.mediaPlayer);

        // A transient loss that allows ducking lowers the volume to 0.2 but keeps playing;
        // regaining focus restores 1.0.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.2f, player.getLeftVolume(), 0.001f);
        assertTrue(service.mediaPlayer.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, player.getLeftVolume(), 0.001f);

        // Ringing clears both the service flag and the player's state; returning to idle restarts
        // both.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(service.isPlaying || service.mediaPlayer.isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(service.isPlaying && service.mediaPlayer.isPlaying());

        // Going off-hook pauses too, and a later focus gain restores full volume and playback.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(service.mediaPlayer.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, player.getLeftVolume(), 0.001f);
        assertTrue(service.mediaPlayer.isPlaying());

        // A permanent focus loss leaves both the flag and the player stopped.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(service.isPlaying || service.mediaPlayer.isPlaying());
    }

    @Test
    public void callsDoNotPauseWithoutPhoneStatePermission() {
        MediaPlaybackService service = playHealingForest();
        // Without the permission grant, this call-state change must not pause playback.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void playerErrorAndCompletion() {
        MediaPlaybackService service = playHealingForest();
        MediaPlayer failed = service.mediaPlayer;
        // The error callback makes the service switch to a new MediaPlayer on the same data source
        // instead of reusing the failed instance.
        shadowOf(failed).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertNotSame(failed, service.mediaPlayer);
        assertEquals(shadowOf(failed).getDataSource(), shadowOf(service.mediaPlayer).getDataSource());

        // After 10 s of play, completion clears both isPlaying and isTimerRunning, resets the text
        // to 00:00 and offers the Play action again.
        service.startPlayback();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        shadowOf(service.mediaPlayer).invokeCompletionListener();
        assertFalse(service.isPlaying || service.isTimerRunning);
        assertEquals("00:00", text(notification(service)));
        assertEquals("Play", notification(service).actions[0].title.toString());
    }

    private void pressMediaButton(int action, int keyCode) {
        // The broadcast is limited to the app's package and carries the KeyEvent; idling lets the
        // receiver run before the caller checks which service intents it started.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mediaButtonsPlayAndPause() {
        MediaPlaybackService service = playHealingForest();
        // Clears any service starts recorded so far, so getNextStartedService returns only what
        // each button causes.
        shadowOf(app).clearStartedServices();
        int[] keys = {KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY};
        String[] actions = {"PLAY_PAUSE", "PAUSE", "PLAY"};
        boolean[] playingAfter = {false, false, true};
        for (int i = 0; i < keys.length; i++) {
            pressMediaButton(KeyEvent.ACTION_DOWN, keys[i]);
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(actions[i], started.getAction());
            // The receiver only forwards the key as a start intent, so the test feeds that intent
            // to onStartCommand itself. On a playing track, play-pause pauses, pause keeps it
            // paused and play resumes.
            service.onStartCommand(started, 0, i + 2);
            assertEquals(actions[i], playingAfter[i], service.mediaPlayer.isPlaying());
        }
        // Neither a key-up event nor a non-media key may start the service.
        pressMediaButton(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        pressMediaButton(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
