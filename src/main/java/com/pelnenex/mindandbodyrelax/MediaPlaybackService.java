package com.pelnenex.mindandbodyrelax;

import platform.NotificationHelper;

import compat.ContextCompatHelper;
import compat.MediaStyle;
import compat.NotificationAction;
import compat.NotificationBuilder;
import tasks.ProgressRunnable;

import app.handlers.AudioFocusListener;
import app.handlers.MediaCompletionListener;
import app.handlers.MediaErrorListener;
import app.handlers.PhoneCallStateListener;
import app.handlers.ServiceBinder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Started and bound service that owns one looping MediaPlayer and a foreground notification.
 * Elapsed time is tracked with SystemClock.elapsedRealtime, independent of the player position.
 */
public class MediaPlaybackService extends Service {
    // Media player
    public MediaPlayer mediaPlayer;
    public boolean isPlaying = false;
    public int mediaResourceId;

    // Audio management
    public AudioManager audioManager;
    public boolean focusHeld = false;


    // Timer management
    public long playStartedAt = 0;
    /**
     * Holds the frozen elapsed time only while the timer is stopped. While it runs, elapsed time
     * is now minus playStartedAt.
     */
    public long elapsedMillis = 0;
    public boolean isTimerRunning = false;
    /**
     * Milliseconds, set by initMediaPlayer. updateNotification divides by it, so it must be set
     * before any notification is built.
     */
    public int duration = 0;

    // Handler for updating notifications
    public final Handler handler = new Handler();

    // Notification
    public boolean isStopped = false;
    public String mediaTitle = "Media Playback";
    public int notificationIcon = R.drawable.iconplay;
    public boolean autoPlay = false;

    // Service binder
    public final ServiceBinder binder = new ServiceBinder(this);

    // Audio focus listener
    public final AudioFocusListener audioFocusListener = new AudioFocusListener(this);

    // Phone call state listener
    public PhoneCallStateListener phoneStateListener;
    public TelephonyManager telephonyManager;


    /**
     * Pauses playback if it is running and freezes the elapsed-time counter.
     *
     * @param service The service whose playback is paused.
     */
    public static void pausePlayback(MediaPlaybackService service) {
        // Does nothing unless a player exists and is playing.
        MediaPlayer player = service.mediaPlayer;
        if (player != null && service.isPlaying) {
            player.pause();
            service.isPlaying = false;
            if (service.isTimerRunning) {
                // Example: playStartedAt 10,000 and now 25,000 freezes 15,000 ms.
                service.elapsedMillis = SystemClock.elapsedRealtime() - service.playStartedAt;
                service.isTimerRunning = false;
            }
            service.updateNotification();
        }
    }

    /**
     * Gets the current playback position.
     *
     * @return The current position in milliseconds, or 0 if MediaPlayer is null.
     */
    public final int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Gets the total duration of the media.
     *
     * @return The total duration in milliseconds, or 0 if MediaPlayer is null.
     */
    public final int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Initializes the MediaPlayer with the provided resource ID.
     * Ensures any existing MediaPlayer is released first.
     *
     * @param resourceId The raw resource ID of the media file.
     */
    public final void initMediaPlayer(int resourceId) {
        Log.d("MediaPlaybackService", "Initializing MediaPlayer");

        // Release any previous player
        if (mediaPlayer != null) {
            // Releasing first frees the old native player and stops two tracks from playing at
            // once.
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Stored before creation, so play and toggle can retry with this id even if creation
        // fails.
        mediaResourceId = resourceId; // Store for future use
        // create returns a prepared player, or null on failure, so start can follow without
        // prepare.
        mediaPlayer = MediaPlayer.create(this, resourceId);
        if (mediaPlayer != null) {
            // The track repeats, and the elapsed timer is never reset at the loop point.
            mediaPlayer.setLooping(true);
            duration = mediaPlayer.getDuration(); // Store duration for progress calculations

            mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));

            mediaPlayer.setOnErrorListener(new MediaErrorListener(this, resourceId));
        } else {
            Log.e("MediaPlaybackService", "Failed to create MediaPlayer");
        }
    }

    /**
     * Seeks to the specified position in the media.
     *
     * @param progress The position to seek to in milliseconds.
     */
    public final void seekTo(int progress) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(progress);
        }
    }

    /**
     * Updates the notification with current playback state and progress.
     */
    public final void updateNotification() {
        // Removes the notification and schedules no further refresh, which ends the
        // once-per-second update chain.
        if (isStopped) {
            stopForeground(true);
            return;
        }

        Intent playPauseIntent = new Intent(this, MediaPlaybackService.class)
                .setAction("PLAY_PAUSE");
        // Request code 0 with the same action yields the same PendingIntent on every rebuild.
        // Android 12+ requires a mutability flag.
        PendingIntent playPausePending = PendingIntent.getService(this, 0, playPauseIntent, PendingIntent.FLAG_IMMUTABLE);

        // The progress percentage follows the player's position, which wraps when the track loops
        // and moves on a seek.
        long currentTime = getCurrentPosition();
        // Multiplying in long before the int cast avoids overflow. Example: 30,000 ms of 120,000
        // gives 25.
        int progress = (int) (currentTime * 100 / duration);

        // Build the notification using NotificationBuilder
        NotificationBuilder notificationBuilder = new NotificationBuilder(this, "media_playback_channel");
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.meditationbackground); // Set large icon
        // The bitmap is downscaled here only below API 27. Newer releases receive it unscaled.
        if (bitmap != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            Resources res = notificationBuilder.context.getResources();
            int maxWidth = res.getDimensionPixelSize(R.dimen.notification_large_icon_width);
            int maxHeight = res.getDimensionPixelSize(R.dimen.notification_large_icon_height);

            if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
                // Example: 512x256 into 64x64 gives min(0.125, 0.25) = 0.125, so 64x32.
                // Math.max(1, …) avoids dividing by a zero size.
                double scale = Math.min(
                        (double) maxWidth / Math.max(1, bitmap.getWidth()),
                        (double) maxHeight / Math.max(1, bitmap.getHeight())
                );
                bitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        (int) Math.ceil(bitmap.getWidth() * scale),
                        (int) Math.ceil(bitmap.getHeight() * scale),
                        true
                );
            }
        }
        notificationBuilder.largeIcon = bitmap;
        notificationBuilder.notification.icon = notificationIcon;
        notificationBuilder.contentTitle = NotificationBuilder.toCharSequence(mediaTitle);

        // Set elapsed time (pause/resume aware)
        long elapsedMillis = isTimerRunning ? SystemClock.elapsedRealtime() - playStartedAt : this.elapsedMillis;
        long elapsedSeconds = elapsedMillis / 1000;
        long minutes = elapsedSeconds / 60;
        long seconds = elapsedSeconds % 60;
        // Minutes do not wrap at 60: 3,725,000 ms shows 62:05.
        notificationBuilder.contentText = NotificationBuilder.toCharSequence(String.format("%02d:%02d", minutes, seconds));

        // Set display flags and color
        notificationBuilder.ongoing = true;
        // The notification is reposted every second, so it should sound or vibrate only the first
        // time.
        notificationBuilder.onlyAlertOnce = true;
        notificationBuilder.color = 0xFFFFFFFF;

        // Add play/pause action
        notificationBuilder.actions.add(new NotificationAction(
                isPlaying ? R.drawable.iconpause : R.drawable.iconplay,
                isPlaying ? "Pause" : "Play",
                playPausePending
        ));

        // Set visibility to VISIBILITY_PUBLIC
        notificationBuilder.visibility = Notification.VISIBILITY_PUBLIC;
        notificationBuilder.addFlag(Notification.FLAG_ONGOING_EVENT);

        // Apply media style for media playback notification
        MediaStyle mediaStyle = new MediaStyle(1);
        // Index 0 is the play/pause action, the only action added above.
        mediaStyle.compactViewActions = new int[]{0};
        if (notificationBuilder.style != mediaStyle) {
            notificationBuilder.style = mediaStyle;
            if (mediaStyle.builder != notificationBuilder) {
                mediaStyle.builder = notificationBuilder;
                notificationBuilder.setStyle(mediaStyle);
            }
        }

        // Build and start or update the foreground service notification to display progress
        notificationBuilder.progressMax = 100;
        notificationBuilder.progress = progress;
        // Reusing id 1 replaces the previous notification instead of adding another.
        startForeground(1, notificationBuilder.build());

        // A refresh still pending is dropped, so only one update chain runs.
        handler.removeCallbacksAndMessages(null);

        // Stop updating the notification if playback stops
        if (!isPlaying) {
            return;
        }

        // Update the notification every second while playing
        handler.postDelayed(new ProgressRunnable(this, 1), 1000);
    }

    /**
     * Starts playback.
     * Check MediaPlayer existence before starting.
     */
    public final void startPlayback() {
        Log.d("MediaPlaybackService", "Starting playback (auto-play)");

        // Recreates the player after stopPlayback released it. An id of 0 means no media has been
        // given yet.
        if (mediaPlayer == null && mediaResourceId != 0) {
            initMediaPlayer(mediaResourceId);
        }

        if (mediaPlayer != null && !isPlaying) {
            // Playback starts only when audio focus is granted, which it is not during a phone
            // call.
            if (audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                    != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return;
            }
            mediaPlayer.start();
            if (!isTimerRunning) {
                // Example: 15,000 ms frozen and now 40,000 gives playStartedAt 25,000, so the
                // count continues from 15,000.
                playStartedAt = SystemClock.elapsedRealtime() - elapsedMillis;
                isTimerRunning = true;
            }
            isPlaying = true;
            // Cleared so updateNotification posts the notification instead of removing it.
            isStopped = false;
            updateNotification(); // Update notification to show pause button
        }
    }

    /**
     * Stops playback and releases resources.
     */
    public final void stopPlayback() {
        Log.d("MediaPlaybackService", "Stopping playback");
        if (mediaPlayer != null) {
            // The player becomes null, but mediaResourceId is kept, so the next play recreates the
            // same track.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        isStopped = true;
        isTimerRunning = false;
        // The next start counts from zero.
        elapsedMillis = 0;

        // Remove the notification
        stopForeground(true);
        // Ends the started state. The service stays alive while a client is still bound.
        stopSelf();
    }


    /**
     * Toggles between play and pause.
     */
    public final void togglePlayPause() {
        Log.d("MediaPlaybackService", "Toggling play/pause");
        if (mediaPlayer == null && mediaResourceId != 0) {
            Log.d("MediaPlaybackService", "MediaPlayer is null, reinitializing");
            initMediaPlayer(mediaResourceId);
        }
        if (mediaPlayer != null) {
            if (isPlaying) {
                Log.d("MediaPlaybackService", "Pausing playback");
                mediaPlayer.pause();
                if (isTimerRunning) {
                    // Pause timer and save elapsed time
                    elapsedMillis = SystemClock.elapsedRealtime() - playStartedAt;
                    isTimerRunning = false;
                }

            } else {
                Log.d("MediaPlaybackService", "Starting playback");
                // Resuming holds audio focus too, and does nothing while it is refused.
                if (audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                        != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    return;
                }
                mediaPlayer.start();
                if (!isTimerRunning) {
                    // Resume timer from saved elapsed time
                    playStartedAt = SystemClock.elapsedRealtime() - elapsedMillis;
                    isTimerRunning = true;
                }
                isStopped = false;
            }
            // Flipped only when a player exists, so isPlaying never turns true without one.
            isPlaying = !isPlaying;

            updateNotification();
        }
    }

    // ================= OVERRIDDEN ANDROID LIFECYCLE METHODS =============

    /**
     * Lifecycle: Called when the service is created.
     * Sets up the notification channel, the audio manager and the call state listener.
     */
    @Override
    public final void onCreate() {
        super.onCreate();

        // Create notification channel for Android 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The builder in updateNotification posts to channel id "media_playback_channel". On
            // API 26+ the channel must exist before the first startForeground.
            NotificationChannel channel = NotificationHelper.createPlaybackChannel();
            NotificationManager manager = (NotificationManager) ContextCompatHelper.getNotificationService(this);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Permission Check for READ_PHONE_STATE (only needed for API 23+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+ READ_PHONE_STATE is a runtime permission. Without it, call listening
            // stays off.
            int permissionResult = ContextCompatHelper.checkReadPhoneState(this);
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                // Permission not granted: call listening stays disabled
                Log.w("MediaPlayback", "READ_PHONE_STATE permission not granted");

            } else {
                // Permission granted, proceed to initialize and register the listener.
                phoneStateListener = new PhoneCallStateListener(this);
                try {
                    // The permission can be revoked between the check and this call.
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                } catch (SecurityException e) {
                    // Permission may be revoked at runtime.
                    Log.e("MediaPlayback", "Failed to listen for call state", e);
                }
            }
        } else {
            // API < 23, no permission needed, proceed to initialize and register.
            phoneStateListener = new PhoneCallStateListener(this);
            try {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (SecurityException e) {
                Log.e("MediaPlayback", "Failed to listen for call state", e);
            }
        }
    }

    /**
     * Returns the IBinder for interaction with the service.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Lifecycle: Handles commands to start or control playback/notifications.
     *
     * @param intent       The intent containing control commands (e.g., PLAY_PAUSE, STOP_SERVICE)
     * @param flags        Additional data about this request
     * @param startId      A unique integer representing this specific request
     * @return {@link #START_STICKY} to keep the service running
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Control intents from the notification carry no media extras
            if (intent.hasExtra("MEDIA_RESOURCE_ID")) {
                // Another track stops the current one and drops its player, so the block below
                // creates the new track's player, counting from zero.
                if (mediaPlayer != null && intent.getIntExtra("MEDIA_RESOURCE_ID", 0) != mediaResourceId) {
                    pausePlayback(this);
                    mediaPlayer.release();
                    mediaPlayer = null;
                    elapsedMillis = 0;
                }
                mediaResourceId = intent.getIntExtra("MEDIA_RESOURCE_ID", 0);
                // Becomes null when the extra is absent.
                mediaTitle = intent.getStringExtra("MEDIA_TITLE");
                notificationIcon = intent.getIntExtra("NOTIFICATION_ICON", R.drawable.iconplay);
            }
            // Read from every intent. Intents without the extra reset it to false.
            autoPlay = intent.getBooleanExtra("AUTO_PLAY", false);

                // Initialize MediaPlayer only if not already done
                if (mediaPlayer == null && mediaResourceId != 0) {
                    initMediaPlayer(mediaResourceId);

                    if (autoPlay) {
                        startPlayback(); // Automatically start playback if auto-play is enabled
                    }
                }

            String action = intent.getAction();
            // A null action maps to "", because switching on a null String throws
            // NullPointerException.
            switch (action != null ? action : "") {
                case "PLAY_PAUSE":
                    togglePlayPause();
                    break;
                case "STOP_SERVICE":
                    stopPlayback();
                    break;
                case "PLAY":
                case "AUTO_PLAY":
                    startPlayback();
                    break;
                case "PAUSE":
                    pausePlayback(this);
            }
        }
        // After a restart the intent is null, which the null check above skips.
        return START_STICKY; // Ensures service restarts if terminated
    }

    /**
     * Lifecycle: Called when the service is destroyed.
     * Releases the MediaPlayer, the call state listener and audio focus, and ends the notification
     * refresh.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Unregister phone call listener
        if (telephonyManager != null && phoneStateListener != null) {
            // LISTEN_NONE unregisters the call listener.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        // Abandon audio focus
        audioManager.abandonAudioFocus(audioFocusListener);


        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Reset state variables
        isTimerRunning = false;
        elapsedMillis = 0;
        stopSelf();//Stop the service when no longer needed
    }
}
