/*
 * Pauses the shared MediaPlaybackService when a call rings or is answered, and resumes it when the
 * phone is idle again. focusHeld links the two steps, and AudioFocusListener also reads it.
 */
package app.handlers;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pelnenex.mindandbodyrelax.MediaPlaybackService;

public final class PhoneCallStateListener extends PhoneStateListener {
    public final MediaPlaybackService service;
    public PhoneCallStateListener(MediaPlaybackService service) {
        this.service = service;
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        // focusHeld records that a call paused playback, so idle resumes only what the call
        // interrupted.
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            if (service.focusHeld) {
                service.focusHeld = false;
                service.startPlayback();
            }
        } else if ((state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) && service.isPlaying) {
            service.focusHeld = true;
            MediaPlaybackService.pausePlayback(service);
        }

    }
}
