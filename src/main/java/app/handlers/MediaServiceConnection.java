/*
 * Receives the bind and disconnect callbacks for a screen's MediaPlaybackService and writes the
 * result into that screen's fields. On connect it takes the service from the binder, stores it on
 * the target activity, sets the activity's bound flag and then calls the activity's reset method.
 * On disconnect it clears only the bound flag. The mode decides which activity class the target is
 * cast to, and the screens' click listeners read these same fields before a tap may reach the
 * service.
 */
package app.handlers;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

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

public final class MediaServiceConnection implements ServiceConnection {
    /**
     * Must match the concrete class of target: 0 to 9 run from AutumnLife to SoothingRelaxing in
     * the same order as the touch listener, and any other value expects VoicesOfNature. A mismatch
     * throws ClassCastException inside the callback.
     */
    public final int mode;
    /**
     * Kept as the shared base type and cast per mode, because the screens name their service and
     * flag fields differently.
     */
    public final appbase.BaseRelaxActivity target;

    public MediaServiceConnection(appbase.BaseRelaxActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch(this.mode) {
            case 0: {
                // The binder must be a ServiceBinder; a binder of any other type fails this cast
                // before any field is written.
                MediaPlaybackService service = ((ServiceBinder)iBinder).service;
                AutumnLife activity = (AutumnLife)this.target;
                // The service and the flag are assigned before resetPlayback, so the activity is
                // already marked bound when the reset runs.
                activity.mediaService = service;
                activity.isBound = true;
                activity.resetPlayback();
                break;
            }
            case 1: {
                MediaPlaybackService service = ((ServiceBinder)iBinder).service;
                BelieveinMiracle activity = (BelieveinMiracle)this.target;
                activity.mediaService = service;
                activity.isBound = true;
                activity.resetPlayback();
                break;
            }
            case 2: {
                MediaPlaybackService service = ((ServiceBinder)iBinder).service;
                CalmingAcousticGuitar activity = (CalmingAcousticGuitar)this.target;
                activity.mediaService = service;
                activity.isBound = true;
                activity.resetPlayback();
                break;
            }
            case 3: {
                MediaPlaybackService service = ((ServiceBinder)iBinder).service;
                CozyTreehouse activity = (CozyTreehouse)this.target;
                activity.mediaService = service;
                activity.isBound = true;
                activity.resetPlayback();
                break;
            }
            case 4: {
                MediaPlaybackService service = ((ServiceBinder)iBinder).service;
                DeepHealingMeditation activity = (DeepHealingMeditation)this.target;
                activity.mediaService = service;
                activity.isBound = true;
                activity.resetPlayback();
                break;
            }
            case 5: {
                MediaPlaybackService service = ((ServiceBinder)iBinder).service;
                HealingForest activity = (HealingForest)this.target;
                // From mode 5 on, the names differ: HealingForest uses playbackService and bound,
                // and its reset method is resetProgress instead of resetPlayback.
                activity.playbackService = service;
                activity.bound = true;
                activity.resetProgress();
                break;
            }
            case 6: {
                MediaPlaybackService service = ((ServiceBinder)iBinder).service;
                PeacefulMorningSound activity = (PeacefulMorningSound)this.target;
                activity.playbackService = service;
                activity.isBound = true;
                activity.resetProgress();
                break;
            }
            case 7: {
                MediaPlaybackService service = ((ServiceBinder)iBinder).service;
                RelaxinNature activity = (RelaxinNature)this.target;
                activity.playbackService = service;
                activity.isBound = true;
                activity.resetProgress();
                break;
            }
            case 8: {
                MediaPlaybackService service = ((ServiceBinder)iBinder).service;
                RelaxingMeditation activity = (RelaxingMeditation)this.target;
                activity.playbackService = service;
                activity.isBound = true;
                activity.resetProgress();
                break;
            }
            case 9: {
                MediaPlaybackService service = ((ServiceBinder)iBinder).service;
                SoothingRelaxing activity = (SoothingRelaxing)this.target;
                // SoothingRelaxing and VoicesOfNature keep the service in a field named service
                // and the flag in bound, and their click listeners check the two together.
                activity.service = service;
                activity.bound = true;
                activity.resetProgress();
                break;
            }
            default: {
                MediaPlaybackService service = ((ServiceBinder)iBinder).service;
                VoicesOfNature activity = (VoicesOfNature)this.target;
                activity.service = service;
                activity.bound = true;
                activity.resetProgress();
            }
        }

    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Only the flag is cleared and the stored service reference remains, but the play and stop
        // branches of the listeners still refuse, because they require the flag too.
        switch(this.mode) {
            case 0:
                ((AutumnLife)this.target).isBound = false;
                break;
            case 1:
                ((BelieveinMiracle)this.target).isBound = false;
                break;
            case 2:
                ((CalmingAcousticGuitar)this.target).isBound = false;
                break;
            case 3:
                ((CozyTreehouse)this.target).isBound = false;
                break;
            case 4:
                ((DeepHealingMeditation)this.target).isBound = false;
                break;
            case 5:
                ((HealingForest)this.target).bound = false;
                break;
            case 6:
                ((PeacefulMorningSound)this.target).isBound = false;
                break;
            case 7:
                ((RelaxinNature)this.target).isBound = false;
                break;
            case 8:
                ((RelaxingMeditation)this.target).isBound = false;
                break;
            case 9:
                ((SoothingRelaxing)this.target).bound = false;
                break;
            default:
                ((VoicesOfNature)this.target).bound = false;
        }

    }
}
