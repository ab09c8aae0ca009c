/*
 * Routes taps on the RelaxingMeditation screen's buttons by mode: 0 plays or pauses this screen's
 * track, 1 stops it, and any other value ends the service and opens RelaxinNature. It shares
 * isBound, playbackService and serviceConnection with the activity, and MediaServiceConnection
 * sets the first two when binding completes.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.pelnenex.mindandbodyrelax.MediaPlaybackService;
import com.pelnenex.mindandbodyrelax.R;
import com.pelnenex.mindandbodyrelax.RelaxinNature;
import com.pelnenex.mindandbodyrelax.RelaxingMeditation;

public final class RelaxingMeditationClickListener implements View.OnClickListener {
    /**
     * Values other than 0 and 1 all take the navigation branch.
     */
    public final int mode;
    public final Animation animation;

    public final RelaxingMeditation activity;

    public RelaxingMeditationClickListener(RelaxingMeditation activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // A tap before the service is bound and playbackService is set does nothing, not even
                // the button animation.
                if (this.activity.isBound && this.activity.playbackService != null) {
                    // The player is built only while mediaPlayer is null, so the first tap loads
                    // the track and later taps toggle the same player.
                    if (this.activity.playbackService.mediaPlayer == null) {
                        // raw audio resource of this screen
                        this.activity.playbackService.initMediaPlayer(R.raw.relaxingmeditation);
                    }

                    this.activity.playbackService.togglePlayPause();
                    // resetProgress runs after every toggle, in either direction.
                    this.activity.resetProgress();
                    RelaxingMeditation.buttonEffect(this.activity.firstButton);
                    this.activity.firstButton.startAnimation(this.animation);
                    return;
                }

                return;
            case 1:
                // Stopping needs the same bound-and-set check as playing; otherwise the tap is
                // ignored and the button does not animate.
                if (this.activity.isBound && this.activity.playbackService != null) {
                    this.activity.playbackService.stopPlayback();
                    this.activity.resetProgress();
                    RelaxingMeditation.buttonEffect(this.activity.secondButton);
                    this.activity.secondButton.startAnimation(this.animation);
                    return;
                }

                return;
            default:
                // The navigation button animates before any check, so it responds even if binding
                // never finished.
                this.activity.thirdButton.startAnimation(this.animation);
                if (this.activity.isBound) {
                    try {
                        if (this.activity.playbackService != null) {
                            this.activity.playbackService.stopPlayback();
                        }

                        // If stopPlayback or unbindService throws, the catch logs it and isBound
                        // stays true, but navigation still proceeds.
                        this.activity.unbindService(this.activity.serviceConnection);
                        this.activity.isBound = false;
                    } catch (Exception e) {
                        Log.e("goToNextActivity", "Error stopping or unbinding service", e);
                    }
                }

                // stopService is sent whether or not the screen was bound.
                this.activity.stopService(new Intent(this.activity, MediaPlaybackService.class));
                this.activity.startActivity(new Intent(this.activity, RelaxinNature.class));
                this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // finish follows startActivity and the fade transition, so RelaxinNature is
                // requested before this screen closes.
                this.activity.finish();
        }
    }
}
