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
        MediaPlaybackService playbackService = this.service;
        playbackService.isPlaying = false;
        playbackService.isTimerRunning = false;
        playbackService.elapsedMillis = 0L;
        playbackService.updateNotification();
    }
}
