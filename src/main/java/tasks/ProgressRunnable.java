/*
 * Drives one Handler-posted loop for a player screen, or refreshes MediaPlaybackService's
 * notification once. For a screen mode, each run checks the screen's bound flag and service and
 * sets the seek bar through showProgress. It then writes the elapsed time with that screen's
 * static formatTime and reposts this same instance a second later on the screen's handler. The
 * loop keeps going until that instance is removed from the handler; the screens share the logic
 * and differ only in the names of their fields.
 */
package tasks;

import android.widget.SeekBar;

import com.pelnenex.mindandbodyrelax.AutumnLife;
import com.pelnenex.mindandbodyrelax.BelieveinMiracle;
import com.pelnenex.mindandbodyrelax.CalmingAcousticGuitar;
import com.pelnenex.mindandbodyrelax.CozyTreehouse;
import com.pelnenex.mindandbodyrelax.DeepHealingMeditation;
import com.pelnenex.mindandbodyrelax.HealingForest;
import com.pelnenex.mindandbodyrelax.MediaPlaybackService;
import com.pelnenex.mindandbodyrelax.PeacefulMorningSound;
import com.pelnenex.mindandbodyrelax.RelaxinNature;
import com.pelnenex.mindandbodyrelax.RelaxingMeditation;
import com.pelnenex.mindandbodyrelax.SoothingRelaxing;
import com.pelnenex.mindandbodyrelax.VoicesOfNature;

/**
 * One periodic task chosen by mode: 1 refreshes the service's notification; 3 AutumnLife through
 * 13 VoicesOfNature, the player screens in name order, move the screen's seek bar and time label to
 * the playback position and run again on the screen's handler a second later. target must be an
 * instance of the mode's class, or the cast throws ClassCastException.
 */
public final class ProgressRunnable implements Runnable {
    /**
     * Fixed at construction; it selects the switch case and so the class that target is cast to.
     */
    public final int mode;
    /**
     * Held as a strong reference, so while the runnable sits in a handler queue its screen or
     * service stays reachable.
     */
    public final Object target;

    public ProgressRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Sets the bar to the position as a share of 0 to 100 and returns true, or returns false while
     * no bound service has a duration.
     */
    private static boolean showProgress(boolean bound, MediaPlaybackService service, SeekBar seekBar) {
        // Checked before any service call, so an unbound or null service is never touched. A zero
        // duration also cannot reach the division below, where it would throw ArithmeticException.
        if (!bound || service == null || service.getDuration() <= 0) {
            return false;
        }
        // Multiplying in long avoids overflow: 60,000 ms of 240,000 gives 25.
        seekBar.setProgress((int) ((long) service.getCurrentPosition() * 100 / service.getDuration()));
        return true;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Refreshes the notification a single time; unlike the screen cases, this one never
            // reposts itself.
            case 1:
                ((MediaPlaybackService) this.target).updateNotification();
                break;
            // Cases 3 to 7 keep their state in isBound, mediaService, seekBar, timeText and
            // progressHandler.
            case 3: {
                AutumnLife screen = (AutumnLife) this.target;
                // The label is written only when the bar was, so while no service is bound both
                // keep their last values. The position is read again here for the label.
                if (showProgress(screen.isBound, screen.mediaService, screen.seekBar)) {
                    screen.timeText.setText(AutumnLife.formatTime(screen.mediaService.getCurrentPosition()));
                }
                // Reposted whatever showProgress returned, so the loop keeps polling once a second
                // until the service binds and reports a duration.
                screen.progressHandler.postDelayed(this, 1000);
                break;
            }
            case 4: {
                BelieveinMiracle screen = (BelieveinMiracle) this.target;
                if (showProgress(screen.isBound, screen.mediaService, screen.seekBar)) {
                    screen.timeText.setText(BelieveinMiracle.formatTime(screen.mediaService.getCurrentPosition()));
                }
                screen.progressHandler.postDelayed(this, 1000);
                break;
            }
            case 5: {
                CalmingAcousticGuitar screen = (CalmingAcousticGuitar) this.target;
                if (showProgress(screen.isBound, screen.mediaService, screen.seekBar)) {
                    screen.timeText.setText(CalmingAcousticGuitar.formatTime(screen.mediaService.getCurrentPosition()));
                }
                screen.progressHandler.postDelayed(this, 1000);
                break;
            }
            case 6: {
                CozyTreehouse screen = (CozyTreehouse) this.target;
                if (showProgress(screen.isBound, screen.mediaService, screen.seekBar)) {
                    screen.timeText.setText(CozyTreehouse.formatTime(screen.mediaService.getCurrentPosition()));
                }
                screen.progressHandler.postDelayed(this, 1000);
                break;
            }
            case 7: {
                DeepHealingMeditation screen = (DeepHealingMeditation) this.target;
                if (showProgress(screen.isBound, screen.mediaService, screen.seekBar)) {
                    screen.timeText.setText(DeepHealingMeditation.formatTime(screen.mediaService.getCurrentPosition()));
                }
                screen.progressHandler.postDelayed(this, 1000);
                break;
            }
            case 8: {
                // HealingForest keeps the same state under bound, playbackService, timeLabel and
                // handler.
                HealingForest screen = (HealingForest) this.target;
                if (showProgress(screen.bound, screen.playbackService, screen.seekBar)) {
                    screen.timeLabel.setText(HealingForest.formatTime(screen.playbackService.getCurrentPosition()));
                }
                screen.handler.postDelayed(this, 1000);
                break;
            }
            case 9: {
                // This screen and the next two read playbackService and handler in place of
                // mediaService and progressHandler.
                PeacefulMorningSound screen = (PeacefulMorningSound) this.target;
                if (showProgress(screen.isBound, screen.playbackService, screen.seekBar)) {
                    screen.timeText.setText(PeacefulMorningSound.formatTime(screen.playbackService.getCurrentPosition()));
                }
                screen.handler.postDelayed(this, 1000);
                break;
            }
            case 10: {
                RelaxinNature screen = (RelaxinNature) this.target;
                if (showProgress(screen.isBound, screen.playbackService, screen.seekBar)) {
                    screen.timeText.setText(RelaxinNature.formatTime(screen.playbackService.getCurrentPosition()));
                }
                screen.handler.postDelayed(this, 1000);
                break;
            }
            case 11: {
                RelaxingMeditation screen = (RelaxingMeditation) this.target;
                if (showProgress(screen.isBound, screen.playbackService, screen.seekBar)) {
                    screen.timeText.setText(RelaxingMeditation.formatTime(screen.playbackService.getCurrentPosition()));
                }
                screen.handler.postDelayed(this, 1000);
                break;
            }
            case 12: {
                // SoothingRelaxing and VoicesOfNature name their state bound, service and
                // timeView.
                SoothingRelaxing screen = (SoothingRelaxing) this.target;
                if (showProgress(screen.bound, screen.service, screen.seekBar)) {
                    screen.timeView.setText(SoothingRelaxing.formatTime(screen.service.getCurrentPosition()));
                }
                screen.progressHandler.postDelayed(this, 1000);
                break;
            }
            // Takes mode 13 and every value not matched above, so any such mode casts target to
            // VoicesOfNature.
            default: {
                VoicesOfNature screen = (VoicesOfNature) this.target;
                if (showProgress(screen.bound, screen.service, screen.seekBar)) {
                    screen.timeView.setText(VoicesOfNature.formatTime(screen.service.getCurrentPosition()));
                }
                screen.progressHandler.postDelayed(this, 1000);
            }
        }
    }
}
