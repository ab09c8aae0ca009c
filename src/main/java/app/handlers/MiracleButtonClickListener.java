/*
 * Backs the BelieveinMiracle player's buttons, one listener per button with kind as its role: 0
 * play or pause, 1 stop, other values exit. Play and stop reach the media service only while the
 * screen is bound to it, and do nothing at all otherwise. Exit tears down the binding, stops
 * MediaPlaybackService, starts VoicesOfNature with a fade and finishes this screen.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.pelnenex.mindandbodyrelax.BelieveinMiracle;
import com.pelnenex.mindandbodyrelax.MediaPlaybackService;
import com.pelnenex.mindandbodyrelax.R;
import com.pelnenex.mindandbodyrelax.VoicesOfNature;

public final class MiracleButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final BelieveinMiracle miracle;
    public final Animation animation;
    public MiracleButtonClickListener(BelieveinMiracle miracle, Animation anim, int kind) {
        this.kind = kind;
        this.miracle = miracle;
        animation = anim;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // A null mediaService with isBound true is also skipped, so both must be set
                // before these buttons respond.
                if (miracle.isBound && miracle.mediaService != null) {
                    // raw audio resource of this track
                    if (miracle.mediaService.mediaPlayer == null) miracle.mediaService.initMediaPlayer(R.raw.believe_in_miracle);
                    miracle.mediaService.togglePlayPause();
                    miracle.resetPlayback();
                    BelieveinMiracle.buttonEffect(miracle.playButton);
                    miracle.playButton.startAnimation(animation);
                }
                break;
            case 1:
                if (miracle.isBound && miracle.mediaService != null) {
                    // The stop button follows stopPlayback with resetPlayback, the same follow-up
                    // the play path uses.
                    miracle.mediaService.stopPlayback();
                    miracle.resetPlayback();
                    BelieveinMiracle.buttonEffect(miracle.pauseButton);
                    miracle.pauseButton.startAnimation(animation);
                }
                break;
            default:
                miracle.stopButton.startAnimation(animation);
                if (miracle.isBound) {
                    try {
                        if (miracle.mediaService != null) {
                            miracle.mediaService.stopPlayback();
                        }
                        // If stopPlayback or unbindService throws, the catch logs it and isBound
                        // is left true; the lines after the try still run.
                        miracle.unbindService(miracle.serviceConnection);
                        miracle.isBound = false;
                    } catch (Exception e) {
                        Log.e("goToNextActivity", "Error stopping or unbinding service", e);
                    }
                }
                Intent serviceIntent = new Intent(miracle, MediaPlaybackService.class);
                miracle.stopService(serviceIntent);
                Intent intent = new Intent(miracle, VoicesOfNature.class);
                miracle.startActivity(intent);
                miracle.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                miracle.finish();
                break;
        }
    }
}
