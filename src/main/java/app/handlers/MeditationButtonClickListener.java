/*
 * Drives the play, stop and exit buttons of the DeepHealingMeditation screen; kind 0 toggles play
 * and pause, 1 stops, and any other value exits. Play and stop need both isBound and a non-null
 * mediaService, and are silently ignored otherwise. Exit stops playback and unbinds when bound,
 * always stops MediaPlaybackService, then moves on to HealingForest with a fade and finishes.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.pelnenex.mindandbodyrelax.DeepHealingMeditation;
import com.pelnenex.mindandbodyrelax.HealingForest;
import com.pelnenex.mindandbodyrelax.MediaPlaybackService;
import com.pelnenex.mindandbodyrelax.R;

public final class MeditationButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final DeepHealingMeditation meditation;
    public final Animation animation;
    public MeditationButtonClickListener(DeepHealingMeditation meditation, Animation anim, int kind) {
        this.kind = kind;
        this.meditation = meditation;
        animation = anim;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                if (meditation.isBound && meditation.mediaService != null) {
                    // raw audio resource of this track
                    if (meditation.mediaService.mediaPlayer == null) meditation.mediaService.initMediaPlayer(R.raw.deep_healing_meditation);
                    meditation.mediaService.togglePlayPause();
                    meditation.resetPlayback();
                    DeepHealingMeditation.buttonEffect(meditation.playButton);
                    meditation.playButton.startAnimation(animation);
                }
                break;
            case 1:
                if (meditation.isBound && meditation.mediaService != null) {
                    meditation.mediaService.stopPlayback();
                    meditation.resetPlayback();
                    DeepHealingMeditation.buttonEffect(meditation.pauseButton);
                    meditation.pauseButton.startAnimation(animation);
                }
                break;
            default:
                // Animated first, before the unbind and finish below, so the press is shown even
                // when the screen was never bound.
                meditation.stopButton.startAnimation(animation);
                if (meditation.isBound) {
                    try {
                        if (meditation.mediaService != null) {
                            meditation.mediaService.stopPlayback();
                        }
                        meditation.unbindService(meditation.serviceConnection);
                        meditation.isBound = false;
                    } catch (Exception e) {
                        Log.e("goToNextActivity", "Error stopping or unbinding service", e);
                    }
                }
                // Stopped whether or not unbinding succeeded; stopService on a service that is not
                // running does nothing.
                Intent serviceIntent = new Intent(meditation, MediaPlaybackService.class);
                meditation.stopService(serviceIntent);
                Intent intent = new Intent(meditation, HealingForest.class);
                meditation.startActivity(intent);
                meditation.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                meditation.finish();
                break;
        }
    }
}
