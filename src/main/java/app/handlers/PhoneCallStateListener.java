package app.handlers;

import android.telephony.PhoneStateListener;

import com.pelnenex.mindandbodyrelax.MediaPlaybackService;

public final class PhoneCallStateListener extends PhoneStateListener {
    public final MediaPlaybackService service;
    public PhoneCallStateListener(MediaPlaybackService service) {
        this.service = service;
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        MediaPlaybackService ac = this.service;
        // 0 is idle, 1 ringing and 2 off-hook. focusHeld records that a call paused playback, so
        // idle resumes only what the call interrupted.
        if (state == 0) {
            if (ac.focusHeld) {
                ac.focusHeld = false;
                ac.startPlayback();
            }
        } else if ((state == 1 || state == 2) && ac.isPlaying) {
            ac.focusHeld = true;
            MediaPlaybackService.pausePlayback(ac);
        }

    }
}
