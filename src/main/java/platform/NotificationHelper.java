/*
 * Static helpers for the app's notification channels and for starting a service in the foreground.
 * The updates channel under CHANNEL_ID is created, described and given lights and vibration in
 * three separate calls, and a second, low-importance channel serves media playback.
 */
package platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * The app's two notification channels, and the foreground start of a service.
 */
public final class NotificationHelper {
    public static final String CHANNEL_ID = "CHANNEL_ID_NOTIFICATION";

    public static NotificationChannel findChannel(NotificationManager manager) {
        return manager.getNotificationChannel(CHANNEL_ID);
    }

    public static NotificationChannel createChannel() {
        // configureChannel and applyChannelDefaults must run before this channel is registered,
        // because lights and vibration cannot be changed once it is.
        return new NotificationChannel(CHANNEL_ID, "Updates", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("New features and updates");
    }

    public static void applyChannelDefaults(NotificationChannel channel) {
        channel.enableLights(true);
        channel.enableVibration(true);
    }

    public static NotificationChannel createPlaybackChannel() {
        return new NotificationChannel("media_playback_channel", "Media Playback", NotificationManager.IMPORTANCE_LOW);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
