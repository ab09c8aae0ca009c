/*
 * Resets the service's playing and timer flags and its elapsed time when a track finishes, then
 * refreshes its notification from that reset state.
 */
package app.handlers;

import android.media.MediaPlayer;

import com.pelnenex.mindandbodyrelax.MediaPlaybackService;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlaybackService service;
    public MediaCompletionListener(MediaPlaybackService service) {
        this.service = service;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        service.isPlaying = false;
        service.isTimerRunning = false;
        service.elapsedMillis = 0L;
        service.updateNotification();
    }
}
