/*
 * Handles taps on the AutumnLife screen's buttons, with mode choosing the role: 0 plays or pauses
 * the screen's audio through the bound MediaPlaybackService, 1 stops it, and any other value
 * leaves for BelieveinMiracle. Each branch works directly on the activity's fields, mainly isBound
 * and mediaService, which the activity's MediaServiceConnection fills in once binding completes.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.pelnenex.mindandbodyrelax.AutumnLife;
import com.pelnenex.mindandbodyrelax.BelieveinMiracle;
import com.pelnenex.mindandbodyrelax.MediaPlaybackService;
import com.pelnenex.mindandbodyrelax.R;

public final class AutumnLifeClickListener implements View.OnClickListener {
    public final int mode;
    public final Animation animation;

    public final AutumnLife activity;

    public AutumnLifeClickListener(AutumnLife activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Both isBound and mediaService must hold. Until the connection callback has run,
                // a tap does nothing and the button does not animate.
                if (this.activity.isBound && this.activity.mediaService != null) {
                    // The player is created only while mediaPlayer is null, so the first tap loads
                    // the track and later taps reuse the same player.
                    if (this.activity.mediaService.mediaPlayer == null) {
                        // raw audio resource of this screen
                        this.activity.mediaService.initMediaPlayer(R.raw.autumn_life);
                    }

                    this.activity.mediaService.togglePlayPause();
                    // resetPlayback runs after every toggle, whether playback just started or
                    // paused.
                    this.activity.resetPlayback();
                    AutumnLife.buttonEffect(this.activity.playButton);
                    this.activity.playButton.startAnimation(this.animation);
                    return;
                }

                return;
            case 1:
                // Stopping uses the same bound-and-set check as playing; otherwise the tap is
                // ignored without animation.
                if (this.activity.isBound && this.activity.mediaService != null) {
                    this.activity.mediaService.stopPlayback();
                    this.activity.resetPlayback();
                    AutumnLife.buttonEffect(this.activity.pauseButton);
                    this.activity.pauseButton.startAnimation(this.animation);
                    return;
                }

                return;
            default:
                // This animation starts before any check, so the button reacts even when the
                // service was never bound.
                this.activity.stopButton.startAnimation(this.animation);
                if (this.activity.isBound) {
                    try {
                        if (this.activity.mediaService != null) {
                            this.activity.mediaService.stopPlayback();
                        }

                        // If stopPlayback or unbindService throws, the catch logs it and isBound
                        // stays true, but navigation still goes ahead.
                        this.activity.unbindService(this.activity.serviceConnection);
                        this.activity.isBound = false;
                    } catch (Exception e) {
                        Log.e("goToNextActivity", "Error stopping or unbinding service", e);
                    }
                }

                // stopService is sent in every case, including when the activity was never bound.
                this.activity.stopService(new Intent(this.activity, MediaPlaybackService.class));
                this.activity.startActivity(new Intent(this.activity, BelieveinMiracle.class));
                this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // finish comes after startActivity and the fade transition, so BelieveinMiracle is
                // requested before this screen closes.
                this.activity.finish();
        }

    }
}
