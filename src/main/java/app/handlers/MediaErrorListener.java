/*
 * Logs MediaPlayer errors and rebuilds the service's player with the same track resource this
 * listener was created for.
 */
package app.handlers;

import android.media.MediaPlayer;
import android.util.Log;

import com.pelnenex.mindandbodyrelax.MediaPlaybackService;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final MediaPlaybackService service;
    public final int index;
    public MediaErrorListener(MediaPlaybackService service, int index) {
        this.service = service;
        this.index = index;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        Log.e("MediaPlaybackService", "MediaPlayer error: " + what + ", " + extra);
        // Recreate the player for the same track
        service.initMediaPlayer(this.index);
        // Returning true marks the error as handled, so MediaPlayer does not call the completion
        // listener as well.
        return true;
    }
}
