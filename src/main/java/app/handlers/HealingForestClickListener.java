/*
 * Handles the three buttons of the HealingForest screen in one listener class, with mode choosing
 * the button. Play/pause and stop act on the bound MediaPlaybackService only while the activity
 * reports it bound with a non-null service, and both reset the screen's progress. The third mode
 * stops playback, unbinds and stops the service, then opens PeacefulMorningSound with a fade and
 * finishes this screen.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.pelnenex.mindandbodyrelax.HealingForest;
import com.pelnenex.mindandbodyrelax.MediaPlaybackService;
import com.pelnenex.mindandbodyrelax.PeacefulMorningSound;
import com.pelnenex.mindandbodyrelax.R;

public final class HealingForestClickListener implements View.OnClickListener {
    // 0 = play/pause, 1 = stop, anything else = go to the next screen
    public final int mode;
    public final HealingForest activity;
    public final Animation animation;
    public HealingForestClickListener(HealingForest activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0: {
                HealingForest ac = this.activity;
                // When the service is unbound or missing, the tap does nothing, not even the
                // animation.
                if (ac.bound && ac.playbackService != null)
                {
                    if (ac.playbackService.mediaPlayer == null) {
                        // The player is created on the first play tap with this screen's track, so
                        // togglePlayPause then has a player to act on.
                        ac.playbackService.initMediaPlayer(R.raw.healing_forest);
                    }
                    ac.playbackService.togglePlayPause();
                    ac.resetProgress();
                    HealingForest.buttonEffect(ac.firstButton);
                    ac.firstButton.startAnimation(animation);
                }
            }
            break;
            case 1: {
                HealingForest ac = this.activity;
                if (ac.bound && ac.playbackService != null) {
                    ac.playbackService.stopPlayback();
                    ac.resetProgress();
                    HealingForest.buttonEffect(ac.secondButton);
                    ac.secondButton.startAnimation(animation);
                }
            }
            break;
            default: {
                HealingForest ac = this.activity;
                ac.thirdButton.startAnimation(animation);
                if (ac.bound) {
                    // If stopping or unbinding throws, the error is logged and navigation still
                    // goes ahead.
                    try {
                        if (ac.playbackService != null) {
                            ac.playbackService.stopPlayback();
                        }
                        ac.unbindService(ac.serviceConnection);
                        // This flag is cleared only after unbind succeeds, so an exception leaves
                        // bound set.
                        ac.bound = false;
                    } catch (Exception e) {
                        Log.e("goToNextActivity", "Error stopping or unbinding service", e);
                    }
                }
                Intent stopIntent = new Intent(ac, MediaPlaybackService.class);
                // stopService runs whether or not this screen was bound, which ends the service's
                // started state as well as the binding.
                ac.stopService(stopIntent);
                Intent intent = new Intent(ac, PeacefulMorningSound.class);
                ac.startActivity(intent);
                ac.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // finish removes this screen from the back stack, so Back from the next screen
                // does not return here.
                ac.finish();
            }
            break;
        }
    }
}
