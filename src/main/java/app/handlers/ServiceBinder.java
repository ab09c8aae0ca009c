/*
 * Binder handed to bound clients, which read its service field to call MediaPlaybackService
 * directly.
 */
package app.handlers;

import android.os.Binder;

import com.pelnenex.mindandbodyrelax.MediaPlaybackService;

public final class ServiceBinder extends Binder {
    public final MediaPlaybackService service;

    public ServiceBinder(MediaPlaybackService service) {
        this.service = service;
    }
}
