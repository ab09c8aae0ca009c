/*
 * Handles the three buttons of the RelaxinNature screen, with mode choosing the button. Play/pause
 * and stop return early unless the activity is bound to a non-null MediaPlaybackService, then
 * reset the screen's progress. The third mode stops playback, unbinds and stops the service, then
 * opens SoothingRelaxing with a fade and finishes this screen.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.pelnenex.mindandbodyrelax.MediaPlaybackService;
import com.pelnenex.mindandbodyrelax.R;
import com.pelnenex.mindandbodyrelax.RelaxinNature;
import com.pelnenex.mindandbodyrelax.SoothingRelaxing;

public final class RelaxinNatureClickListener implements View.OnClickListener {
    // 0 = play/pause, 1 = stop, anything else = go to the next screen
    public final int mode;
    public final RelaxinNature activity;
    public final Animation animation;

    public RelaxinNatureClickListener(RelaxinNature activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                RelaxinNature ac = this.activity;

                // When the service is unbound or missing, the tap returns before any button effect
                // or animation.
                if (!ac.isBound || ac.playbackService == null)
                    return;

                if (ac.playbackService.mediaPlayer == null) {
                    // The player is created on the first play tap with this screen's track, so
                    // togglePlayPause has a player to work with.
                    ac.playbackService.initMediaPlayer(R.raw.relaxinnature);
                }

                ac.playbackService.togglePlayPause();
                ac.resetProgress();
                RelaxinNature.buttonEffect(ac.firstButton);
                ac.firstButton.startAnimation(animation);
            }
            break;
            case 1: {
                RelaxinNature ac = this.activity;

                if (!ac.isBound || ac.playbackService == null)
                    return;

                // Stop goes only to a bound, non-null service, and the progress shown on screen is
                // reset straight after.
                ac.playbackService.stopPlayback();
                ac.resetProgress();

                RelaxinNature.buttonEffect(ac.secondButton);
                ac.secondButton.startAnimation(animation);
            }
            break;
            default: {
                RelaxinNature ac = this.activity;
                ac.thirdButton.startAnimation(animation);

                if (ac.isBound) {
                    try {
                        if (ac.playbackService != null) {
                            ac.playbackService.stopPlayback();
                        }
                        ac.unbindService(ac.serviceConnection);
                        // isBound is cleared only after unbind succeeds; if stopping or unbinding
                        // throws, the error is logged and navigation continues.
                        ac.isBound = false;
                    } catch (Exception e) {
                        Log.e("goToNextActivity", "Error stopping or unbinding service", e);
                    }
                }

                Intent stopIntent = new Intent(ac, MediaPlaybackService.class);
                // stopService runs whether or not this screen was bound, ending the service's
                // started state as well.
                ac.stopService(stopIntent);

                Intent intent = new Intent(ac, SoothingRelaxing.class);
                ac.startActivity(intent);

                ac.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // Finishing takes this screen off the back stack, so Back from SoothingRelaxing
                // does not return here.
                ac.finish();
            }
            break;
        }
    }
}
