/*
 * Turns media-button broadcasts into commands for MediaPlaybackService. Each key-down of
 * play/pause, play, pause, next or previous becomes a service intent whose action names the
 * command. Key-up events, other keys and other broadcasts are ignored. On Android 8.0 and later
 * the service is started through NotificationHelper.startForegroundService, and on earlier
 * versions through startService.
 */
package com.pelnenex.mindandbodyrelax;

import platform.NotificationHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;

public class MediaButtonReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Null checks come first, since a broadcast may lack an action or an extra.
        if (intent != null && intent.getAction() != null && Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Only key-down is handled, so one press, which sends a down and an up event, starts
            // the service once.
            if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                Intent serviceIntent = new Intent(context, MediaPlaybackService.class);
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        serviceIntent.setAction("PLAY_PAUSE");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        serviceIntent.setAction("PLAY");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        serviceIntent.setAction("PAUSE");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        serviceIntent.setAction("NEXT_TRACK");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        serviceIntent.setAction("PREV_TRACK");
                        break;
                    default:
                        // Unmapped keys return before any service start.
                        return;
                }
                // From API 26 a plain startService for an app in the background throws
                // IllegalStateException, so those devices take the foreground-service route.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.startForegroundService(context, serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }
            }
        }
    }
}
