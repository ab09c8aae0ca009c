/*
 * Connects a playback SeekBar to one of eleven player screens picked by kind: 0 AutumnLife, 1
 * BelieveinMiracle, 2 CalmingAcousticGuitar, 3 CozyTreehouse, 4 DeepHealingMeditation, 5
 * HealingForest, 6 PeacefulMorningSound, 7 RelaxinNature, 8 RelaxingMeditation, 9
 * SoothingRelaxing, any other value VoicesOfNature. Touching the bar cancels the screen's pending
 * progress updates, each user move then seeks the bound service and rewrites the elapsed-time
 * label, and releasing reposts the updater so the periodic refresh resumes. This relies on the
 * framework calling start, change and stop in that order. The target is cast on each call, so a
 * kind that does not match its screen throws ClassCastException once the bar is used.
 */
package app.handlers;

import android.widget.SeekBar;

import com.pelnenex.mindandbodyrelax.AutumnLife;
import com.pelnenex.mindandbodyrelax.BelieveinMiracle;
import com.pelnenex.mindandbodyrelax.CalmingAcousticGuitar;
import com.pelnenex.mindandbodyrelax.CozyTreehouse;
import com.pelnenex.mindandbodyrelax.DeepHealingMeditation;
import com.pelnenex.mindandbodyrelax.HealingForest;
import com.pelnenex.mindandbodyrelax.PeacefulMorningSound;
import com.pelnenex.mindandbodyrelax.RelaxinNature;
import com.pelnenex.mindandbodyrelax.RelaxingMeditation;
import com.pelnenex.mindandbodyrelax.SoothingRelaxing;
import com.pelnenex.mindandbodyrelax.VoicesOfNature;

import appbase.BaseRelaxActivity;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    /**
     * Screen whose fields are read on every callback; the eleven classes name their bound flag,
     * service, label, handler and runnable differently, and the cases differ only in those names.
     */
    public final BaseRelaxActivity target;
    public PlayerSeekBarListener(BaseRelaxActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Maps progress on a 0 to 100 scale to a playback position. Only changes made by the user
     * (fromUser) seek, so progress set by the periodic updater never feeds back into seekTo.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // kind is checked before fromUser, so each case repeats the fromUser guard, and
        // programmatic updates pass through every case with no effect.
        switch (kind) {
            // Worked example: progress 25 with a 240000 ms duration gives 0.25 × 240000 = 60000,
            // so the player seeks to 60000 ms and the label shows formatTime(60000); progress 100
            // maps to the full duration.
            case 0:
                if (fromUser) {
                    AutumnLife ctx = (AutumnLife) target;
                    // When the screen is unbound or its service is null, the thumb still moves,
                    // but no seek happens and the time label is left as it was.
                    if (ctx.isBound && ctx.mediaService != null) {
                        // Multiplied in float and truncated toward zero by the cast, so fractional
                        // milliseconds are dropped; a zero duration always yields position 0.
                        int newPosition = (int) ((progress / 100f) * ctx.mediaService.getDuration());
                        ctx.mediaService.seekTo(newPosition);
                        // The label is written from the computed position, not read back from the
                        // service.
                        ctx.timeText.setText(AutumnLife.formatTime(newPosition));
                    }
                }
                break;
            case 1:
                if (fromUser) {
                    BelieveinMiracle ctx = (BelieveinMiracle) target;
                    if (ctx.isBound && ctx.mediaService != null) {
                        int newPosition = (int) ((progress / 100f) * ctx.mediaService.getDuration());
                        ctx.mediaService.seekTo(newPosition);
                        ctx.timeText.setText(BelieveinMiracle.formatTime(newPosition));
                    }
                }
                break;
            case 2:
                if (fromUser) {
                    CalmingAcousticGuitar ctx = (CalmingAcousticGuitar) target;
                    if (ctx.isBound && ctx.mediaService != null) {
                        int newPosition = (int) ((progress / 100f) * ctx.mediaService.getDuration());
                        ctx.mediaService.seekTo(newPosition);
                        ctx.timeText.setText(CalmingAcousticGuitar.formatTime(newPosition));
                    }
                }
                break;
            case 3:
                if (fromUser) {
                    CozyTreehouse ctx = (CozyTreehouse) target;
                    if (ctx.isBound && ctx.mediaService != null) {
                        int newPosition = (int) ((progress / 100f) * ctx.mediaService.getDuration());
                        ctx.mediaService.seekTo(newPosition);
                        ctx.timeText.setText(CozyTreehouse.formatTime(newPosition));
                    }
                }
                break;
            case 4:
                if (fromUser) {
                    DeepHealingMeditation ctx = (DeepHealingMeditation) target;
                    if (ctx.isBound && ctx.mediaService != null) {
                        int newPosition = (int) ((progress / 100f) * ctx.mediaService.getDuration());
                        ctx.mediaService.seekTo(newPosition);
                        ctx.timeText.setText(DeepHealingMeditation.formatTime(newPosition));
                    }
                }
                break;
            case 5:
                if (fromUser) {
                    HealingForest ctx = (HealingForest) target;
                    // HealingForest names its flag bound and its service playbackService, and
                    // writes timeLabel; the arithmetic matches case 0.
                    if (ctx.bound && ctx.playbackService != null) {
                        int newPosition = (int) ((progress / 100f) * ctx.playbackService.getDuration());
                        ctx.playbackService.seekTo(newPosition);
                        ctx.timeLabel.setText(HealingForest.formatTime(newPosition));
                    }
                }
                break;
            case 6:
                if (fromUser) {
                    PeacefulMorningSound ctx = (PeacefulMorningSound) target;
                    // PeacefulMorningSound, RelaxinNature and RelaxingMeditation pair isBound with
                    // playbackService.
                    if (ctx.isBound && ctx.playbackService != null) {
                        int newPosition = (int) ((progress / 100f) * ctx.playbackService.getDuration());
                        ctx.playbackService.seekTo(newPosition);
                        ctx.timeText.setText(PeacefulMorningSound.formatTime(newPosition));
                    }
                }
                break;
            case 7:
                if (fromUser) {
                    RelaxinNature ctx = (RelaxinNature) target;
                    if (ctx.isBound && ctx.playbackService != null) {
                        int newPositionMs = (int) ((progress / 100f) * ctx.playbackService.getDuration());
                        ctx.playbackService.seekTo(newPositionMs);
                        ctx.timeText.setText(RelaxinNature.formatTime(newPositionMs));
                    }
                }
                break;
            case 8:
                if (fromUser) {
                    RelaxingMeditation ctx = (RelaxingMeditation) target;
                    if (ctx.isBound && ctx.playbackService != null) {
                        int newPositionMs = (int) ((progress / 100f) * ctx.playbackService.getDuration());
                        ctx.playbackService.seekTo(newPositionMs);
                        ctx.timeText.setText(RelaxingMeditation.formatTime(newPositionMs));
                    }
                }
                break;
            case 9:
                if (fromUser) {
                    SoothingRelaxing ctx = (SoothingRelaxing) target;
                    // SoothingRelaxing and VoicesOfNature use bound, service and timeView.
                    if (ctx.bound && ctx.service != null) {
                        int seekPositionMs = (int) ((progress / 100f) * ctx.service.getDuration());
                        ctx.service.seekTo(seekPositionMs);
                        ctx.timeView.setText(SoothingRelaxing.formatTime(seekPositionMs));
                    }
                }
                break;
            default:
                // Any kind outside 0 to 9 lands here and is treated as VoicesOfNature.
                if (fromUser) {
                    VoicesOfNature ctx = (VoicesOfNature) target;
                    if (ctx.bound && ctx.service != null) {
                        int seekPositionMs = (int) ((progress / 100f) * ctx.service.getDuration());
                        ctx.service.seekTo(seekPositionMs);
                        ctx.timeView.setText(VoicesOfNature.formatTime(seekPositionMs));
                    }
                }
                break;
        }
    }

    /**
     * Called when a finger lands on the bar, before any fromUser progress change of that drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // removeCallbacks on a runnable with nothing pending does nothing, so no bound check is
        // needed here.
        switch (kind) {
            case 0:
                AutumnLife ctx0 = (AutumnLife) target;
                // Removes pending posts of the progress runnable from its handler, so a scheduled
                // refresh cannot move the thumb while the user drags it.
                ctx0.progressHandler.removeCallbacks(ctx0.progressRunnable);
                break;
            case 1:
                BelieveinMiracle ctx1 = (BelieveinMiracle) target;
                ctx1.progressHandler.removeCallbacks(ctx1.progressRunnable);
                break;
            case 2:
                CalmingAcousticGuitar ctx2 = (CalmingAcousticGuitar) target;
                ctx2.progressHandler.removeCallbacks(ctx2.progressRunnable);
                break;
            case 3:
                CozyTreehouse ctx3 = (CozyTreehouse) target;
                ctx3.progressHandler.removeCallbacks(ctx3.progressRunnable);
                break;
            case 4:
                DeepHealingMeditation ctx4 = (DeepHealingMeditation) target;
                ctx4.progressHandler.removeCallbacks(ctx4.progressRunnable);
                break;
            case 5:
                HealingForest ctx5 = (HealingForest) target;
                // From HealingForest to RelaxingMeditation the runnable sits on handler, as
                // progressTask or progressUpdater; case 9 and the default go back to
                // progressHandler with progressTask.
                ctx5.handler.removeCallbacks(ctx5.progressTask);
                break;
            case 6:
                PeacefulMorningSound ctx6 = (PeacefulMorningSound) target;
                ctx6.handler.removeCallbacks(ctx6.progressUpdater);
                break;
            case 7:
                RelaxinNature ctx7 = (RelaxinNature) target;
                ctx7.handler.removeCallbacks(ctx7.progressUpdater);
                break;
            case 8:
                RelaxingMeditation ctx8 = (RelaxingMeditation) target;
                ctx8.handler.removeCallbacks(ctx8.progressUpdater);
                break;
            case 9:
                SoothingRelaxing ctx9 = (SoothingRelaxing) target;
                ctx9.progressHandler.removeCallbacks(ctx9.progressTask);
                break;
            default:
                VoicesOfNature ctx10 = (VoicesOfNature) target;
                ctx10.progressHandler.removeCallbacks(ctx10.progressTask);
                break;
        }
    }

    /**
     * Called when the finger lifts, after the last progress change of the drag.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Runs for every kind regardless of binding, so the updater is reposted even when the
        // screen is unbound.
        switch (kind) {
            case 0:
                AutumnLife ctx0 = (AutumnLife) target;
                // post queues the runnable with no delay, restarting the periodic refresh that
                // onStartTrackingTouch removed.
                ctx0.progressHandler.post(ctx0.progressRunnable);
                break;
            case 1:
                BelieveinMiracle ctx1 = (BelieveinMiracle) target;
                ctx1.progressHandler.post(ctx1.progressRunnable);
                break;
            case 2:
                CalmingAcousticGuitar ctx2 = (CalmingAcousticGuitar) target;
                ctx2.progressHandler.post(ctx2.progressRunnable);
                break;
            case 3:
                CozyTreehouse ctx3 = (CozyTreehouse) target;
                ctx3.progressHandler.post(ctx3.progressRunnable);
                break;
            case 4:
                DeepHealingMeditation ctx4 = (DeepHealingMeditation) target;
                ctx4.progressHandler.post(ctx4.progressRunnable);
                break;
            case 5:
                HealingForest ctx5 = (HealingForest) target;
                // Same restart for HealingForest, through its handler and progressTask fields.
                ctx5.handler.post(ctx5.progressTask);
                break;
            case 6:
                PeacefulMorningSound ctx6 = (PeacefulMorningSound) target;
                ctx6.handler.post(ctx6.progressUpdater);
                break;
            case 7:
                RelaxinNature ctx7 = (RelaxinNature) target;
                ctx7.handler.post(ctx7.progressUpdater);
                break;
            case 8:
                RelaxingMeditation ctx8 = (RelaxingMeditation) target;
                ctx8.handler.post(ctx8.progressUpdater);
                break;
            case 9:
                SoothingRelaxing ctx9 = (SoothingRelaxing) target;
                ctx9.progressHandler.post(ctx9.progressTask);
                break;
            default:
                VoicesOfNature ctx10 = (VoicesOfNature) target;
                ctx10.progressHandler.post(ctx10.progressTask);
                break;
        }
    }
}
