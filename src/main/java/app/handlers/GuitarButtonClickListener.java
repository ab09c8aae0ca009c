/*
 * Runs the three control buttons of the CalmingAcousticGuitar player, each listener fixed to one
 * role by kind: 0 play or pause, 1 stop, any other value exit. The first two act only while the
 * screen is bound and holds a media service, and otherwise drop the click without animating. Exit
 * always leaves: it stops and unbinds the service when bound, stops MediaPlaybackService, opens
 * BelieveinMiracle with a fade and finishes this screen.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.pelnenex.mindandbodyrelax.BelieveinMiracle;
import com.pelnenex.mindandbodyrelax.CalmingAcousticGuitar;
import com.pelnenex.mindandbodyrelax.MediaPlaybackService;
import com.pelnenex.mindandbodyrelax.R;

public final class GuitarButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final CalmingAcousticGuitar guitar;
    public final Animation animation;
    public GuitarButtonClickListener(CalmingAcousticGuitar guitar, Animation anim, int kind) {
        this.kind = kind;
        this.guitar = guitar;
        animation = anim;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                if (guitar.isBound && guitar.mediaService != null) {
                    // raw audio resource of this track
                    if (guitar.mediaService.mediaPlayer == null) guitar.mediaService.initMediaPlayer(R.raw.calming_acoustic_guitar);
                    guitar.mediaService.togglePlayPause();
                    guitar.resetPlayback();
                    CalmingAcousticGuitar.buttonEffect(guitar.playButton);
                    guitar.playButton.startAnimation(animation);
                }
                break;
            case 1:
                if (guitar.isBound && guitar.mediaService != null) {
                    // This button calls stopPlayback rather than a toggle, then resetPlayback, in
                    // the same way the play path resets after toggling.
                    guitar.mediaService.stopPlayback();
                    guitar.resetPlayback();
                    CalmingAcousticGuitar.buttonEffect(guitar.pauseButton);
                    guitar.pauseButton.startAnimation(animation);
                }
                break;
            default:
                guitar.stopButton.startAnimation(animation);
                if (guitar.isBound) {
                    try {
                        if (guitar.mediaService != null) {
                            guitar.mediaService.stopPlayback();
                        }
                        guitar.unbindService(guitar.serviceConnection);
                        // Cleared only after unbindService returns; if either call throws, the
                        // error is logged, isBound stays true and the exit still continues.
                        guitar.isBound = false;
                    } catch (Exception e) {
                        Log.e("goToNextActivity", "Error stopping or unbinding service", e);
                    }
                }
                Intent serviceIntent = new Intent(guitar, MediaPlaybackService.class);
                guitar.stopService(serviceIntent);
                Intent intent = new Intent(guitar, BelieveinMiracle.class);
                guitar.startActivity(intent);
                // Set straight after startActivity, where Android applies the transition; finish
                // then closes this screen.
                guitar.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                guitar.finish();
                break;
        }
    }
}
