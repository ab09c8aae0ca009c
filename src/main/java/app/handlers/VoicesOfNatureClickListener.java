/*
 * Routes taps on the VoicesOfNature screen's buttons by mode: 0 plays or pauses this screen's
 * track, 1 stops it, and any other value ends the service and opens AutumnLife. It uses the
 * activity's bound, service and connection fields, and MediaServiceConnection's default branch
 * sets bound and service when binding completes.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.pelnenex.mindandbodyrelax.AutumnLife;
import com.pelnenex.mindandbodyrelax.MediaPlaybackService;
import com.pelnenex.mindandbodyrelax.R;
import com.pelnenex.mindandbodyrelax.VoicesOfNature;

public final class VoicesOfNatureClickListener implements View.OnClickListener {
    /**
     * 0 and 1 are the only playback modes; every other value navigates.
     */
    public final int mode;
    public final Animation animation;

    public final VoicesOfNature activity;

    public VoicesOfNatureClickListener(VoicesOfNature activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0:
                // A tap before the service is bound and service is set does nothing, not even
                // the button animation.
                if (this.activity.bound && this.activity.service != null) {
                    // The player is built only while mediaPlayer is null, so the first tap loads
                    // the track and later taps toggle it.
                    if (this.activity.service.mediaPlayer == null) {
                        // raw audio resource of this screen
                        this.activity.service.initMediaPlayer(R.raw.voicesofnature);
                    }

                    this.activity.service.togglePlayPause();
                    // resetProgress follows every toggle, whichever way playback went.
                    this.activity.resetProgress();
                    VoicesOfNature.buttonEffect(this.activity.firstButton);
                    this.activity.firstButton.startAnimation(this.animation);
                    return;
                }

                return;
            case 1:
                // Stopping needs bound and service as well; otherwise the tap is ignored and
                // nothing animates.
                if (this.activity.bound && this.activity.service != null) {
                    this.activity.service.stopPlayback();
                    this.activity.resetProgress();
                    VoicesOfNature.buttonEffect(this.activity.secondButton);
                    this.activity.secondButton.startAnimation(this.animation);
                    return;
                }

                return;
            default:
                // Animating first means the navigation button reacts even when binding never
                // completed.
                this.activity.thirdButton.startAnimation(this.animation);
                // bound guards against unbinding a connection that was never bound. It is
                // cleared afterwards so a later tap does not unbind twice.
                if (this.activity.bound) {
                    try {
                        if (this.activity.service != null) {
                            this.activity.service.stopPlayback();
                        }

                        // If stopPlayback or unbindService throws, the error is logged, bound
                        // stays true, and the code still stops the service and navigates.
                        this.activity.unbindService(this.activity.connection);
                        this.activity.bound = false;
                    } catch (Exception e) {
                        Log.e("goToNextActivity", "Error stopping or unbinding service", e);
                    }
                }

                // stopService runs in every case, whether or not the screen was bound.
                this.activity.stopService(new Intent(this.activity, MediaPlaybackService.class));
                this.activity.startActivity(new Intent(this.activity, AutumnLife.class));
                this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // finish follows startActivity and the fade transition, so AutumnLife is requested
                // before this screen closes.
                this.activity.finish();
        }
    }
}
