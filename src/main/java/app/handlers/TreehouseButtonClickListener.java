/*
 * Handles the CozyTreehouse player's buttons, with kind choosing play or pause (0), stop (1) or
 * exit (any other value). Play and stop require a bound screen with a live mediaService, and
 * ignore the click otherwise. Exit stops and unbinds when bound, then always stops
 * MediaPlaybackService, opens DeepHealingMeditation with a fade and finishes, so the sequence
 * advances from this screen to that one.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.pelnenex.mindandbodyrelax.CozyTreehouse;
import com.pelnenex.mindandbodyrelax.DeepHealingMeditation;
import com.pelnenex.mindandbodyrelax.MediaPlaybackService;
import com.pelnenex.mindandbodyrelax.R;

public final class TreehouseButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final CozyTreehouse treehouse;
    public final Animation animation;
    public TreehouseButtonClickListener(CozyTreehouse treehouse, Animation anim, int kind) {
        this.kind = kind;
        this.treehouse = treehouse;
        animation = anim;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                if (treehouse.isBound && treehouse.mediaService != null) {
                    // raw audio resource of this track
                    if (treehouse.mediaService.mediaPlayer == null) treehouse.mediaService.initMediaPlayer(R.raw.cozy_treehouse);
                    treehouse.mediaService.togglePlayPause();
                    treehouse.resetPlayback();
                    CozyTreehouse.buttonEffect(treehouse.playButton);
                    treehouse.playButton.startAnimation(animation);
                }
                break;
            case 1:
                if (treehouse.isBound && treehouse.mediaService != null) {
                    treehouse.mediaService.stopPlayback();
                    treehouse.resetPlayback();
                    CozyTreehouse.buttonEffect(treehouse.pauseButton);
                    treehouse.pauseButton.startAnimation(animation);
                }
                break;
            default:
                treehouse.stopButton.startAnimation(animation);
                if (treehouse.isBound) {
                    try {
                        if (treehouse.mediaService != null) {
                            treehouse.mediaService.stopPlayback();
                        }
                        treehouse.unbindService(treehouse.serviceConnection);
                        // Set to false only on success, so a failed unbind leaves the flag true
                        // while the screen still finishes below.
                        treehouse.isBound = false;
                    } catch (Exception e) {
                        Log.e("goToNextActivity", "Error stopping or unbinding service", e);
                    }
                }
                // Runs regardless of the bound flag, after the unbind attempt.
                Intent serviceIntent = new Intent(treehouse, MediaPlaybackService.class);
                treehouse.stopService(serviceIntent);
                Intent intent = new Intent(treehouse, DeepHealingMeditation.class);
                treehouse.startActivity(intent);
                // Has to follow startActivity for the fade to apply to this switch.
                treehouse.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                treehouse.finish();
                break;
        }
    }
}
