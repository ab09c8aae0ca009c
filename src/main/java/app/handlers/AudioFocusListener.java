/*
 * Adjusts the shared MediaPlaybackService when the system audio focus changes. Both permanent and
 * transient losses pause playback, and a loss that allows ducking only lowers the volume.
 * Regaining focus restores full volume and resumes playback only when focusHeld is set, which
 * PhoneCallStateListener also uses.
 */
package app.handlers;

import android.media.AudioManager;

import com.pelnenex.mindandbodyrelax.MediaPlaybackService;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final MediaPlaybackService service;
    public AudioFocusListener(MediaPlaybackService service) {
        this.service = service;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Focus codes without a case here match nothing and change nothing.
        switch(focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN: {
                // Restores full volume after any ducking, and resumes only when focusHeld is set.
                if (service.mediaPlayer != null) {
                    service.mediaPlayer.setVolume(1.0F, 1.0F);
                    if (!service.mediaPlayer.isPlaying() && service.focusHeld) {
                        service.startPlayback();
                    }
                }
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS: {
                MediaPlaybackService.pausePlayback(service);
                break;
            }
            // A transient loss takes the same action as a permanent one: both go through the
            // static pausePlayback.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                MediaPlaybackService.pausePlayback(service);
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                if (service.mediaPlayer != null) {
                    // Ducking keeps playback running at 0.2 of full volume on both channels; the
                    // GAIN case sets the volume back to 1.0.
                    service.mediaPlayer.setVolume(0.2F, 0.2F);
                }
                break;
            }
        }
    }
}
