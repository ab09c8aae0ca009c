package app.handlers;

import android.os.Binder;

import com.pelnenex.mindandbodyrelax.MediaPlaybackService;

/**
 * Handed to bound clients so they can reach the service instance directly.
 */
public final class MediaServiceBinder extends Binder {
    public final MediaPlaybackService service;

    public MediaServiceBinder(MediaPlaybackService service) {
        this.service = service;
    }
}
