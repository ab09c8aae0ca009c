/*
 * Handles the three buttons of the PeacefulMorningSound screen, with mode choosing the button.
 * Play/pause and stop return early unless the activity is bound to a non-null
 * MediaPlaybackService, and both reset the screen's progress afterwards. The third mode stops
 * playback, unbinds and stops the service, then opens RelaxingMeditation with a fade and finishes
 * this screen.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.pelnenex.mindandbodyrelax.MediaPlaybackService;
import com.pelnenex.mindandbodyrelax.PeacefulMorningSound;
import com.pelnenex.mindandbodyrelax.R;
import com.pelnenex.mindandbodyrelax.RelaxingMeditation;

public final class PeacefulMorningClickListener implements View.OnClickListener {
    // 0 = play/pause, 1 = stop, anything else = go to the next screen
    public final int mode;
    public final PeacefulMorningSound activity;
    public final Animation animation;

    public PeacefulMorningClickListener(PeacefulMorningSound activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }
    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                PeacefulMorningSound ac = this.activity;

                // An early return skips the button effect and animation too, so an unbound tap
                // shows no feedback.
                if (!ac.isBound || ac.playbackService == null)
                    return;

                if (ac.playbackService.mediaPlayer == null) {
                    // The player is created on the first play tap with this screen's track, so
                    // togglePlayPause has a player to act on.
                    ac.playbackService.initMediaPlayer(R.raw.peacefulmorningsound);
                }

                ac.playbackService.togglePlayPause();
                ac.resetProgress();
                PeacefulMorningSound.buttonEffect(ac.firstButton);
                ac.firstButton.startAnimation(animation);
            }
            break;
            case 1: {
                PeacefulMorningSound ac = this.activity;

                if (!ac.isBound || ac.playbackService == null)
                    return;

                // Stop is sent only to a bound, non-null service, and it leaves the player for a
                // later play tap to reuse or rebuild.
                ac.playbackService.stopPlayback();
                ac.resetProgress();
                PeacefulMorningSound.buttonEffect(ac.secondButton);
                ac.secondButton.startAnimation(animation);
            }
            break;
            default: {
                PeacefulMorningSound ac = this.activity;

                ac.thirdButton.startAnimation(animation);

                // Unbind & stop the service's playback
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
                // stopService runs even when not bound, ending the service's started state along
                // with the binding.
                ac.stopService(stopIntent);

                Intent intent = new Intent(ac, RelaxingMeditation.class);
                ac.startActivity(intent);

                ac.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // Finishing this screen takes it off the back stack, so Back from
                // RelaxingMeditation skips it.
                ac.finish();
            }
            break;
        }
    }
}
