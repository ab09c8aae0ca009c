package app.handlers;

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
import errors.LoadError;
import interstitial.InterstitialLoadCallback;

// Load callback whose handlers only touch the owning screen's static state.
public final class PlayerBindingCallback extends InterstitialLoadCallback {
    /**
     * Selects the screen whose static value each callback reads, in the same order as the seek-bar
     * listener: 0 to 9 by the switch, anything else VoicesOfNature.
     */
    public final int kind;
    public final BaseRelaxActivity target;
    public PlayerBindingCallback(BaseRelaxActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads the selected screen's initial value into a local and returns. The error is not
     * inspected, and nothing is written back.
     */
    @Override
    public void onAdFailedToLoad(LoadError error) {
        switch (kind) {
            case 0:
                int i = AutumnLife.INITIAL_POSITION;
                break;
            case 1:
                int ii = BelieveinMiracle.INITIAL_POSITION;
                break;
            case 2:
                int iii = CalmingAcousticGuitar.INITIAL_POSITION;
                break;
            case 3:
                int iv = CozyTreehouse.INITIAL_POSITION;
                break;
            case 4:
                int v = DeepHealingMeditation.INITIAL_POSITION;
                break;
            case 5:
                int vi = HealingForest.INITIAL_FLAG;
                break;
            case 6:
                int vii = PeacefulMorningSound.initialState;
                break;
            case 7:
                int viii = RelaxinNature.initialState;
                break;
            case 8:
                int ix = RelaxingMeditation.initialState;
                break;
            case 9:
                int x = SoothingRelaxing.INITIAL_VALUE;
                break;
            default:
                int xi = VoicesOfNature.INITIAL_VALUE;
                break;
        }
    }

    /**
     * Does the same per-screen read as onAdFailedToLoad, and the ad is not inspected.
     * HealingForest exposes INITIAL_FLAG, three screens use initialState, two use INITIAL_VALUE and
     * the rest INITIAL_POSITION.
     */
    @Override
    public void onAdLoaded(Object ad) {
        switch (kind) {
            case 0:
                int i = AutumnLife.INITIAL_POSITION;
                break;
            case 1:
                int ii = BelieveinMiracle.INITIAL_POSITION;
                break;
            case 2:
                int iii = CalmingAcousticGuitar.INITIAL_POSITION;
                break;
            case 3:
                int iv = CozyTreehouse.INITIAL_POSITION;
                break;
            case 4:
                int v = DeepHealingMeditation.INITIAL_POSITION;
                break;
            case 5:
                int vi = HealingForest.INITIAL_FLAG;
                break;
            case 6:
                int vii = PeacefulMorningSound.initialState;
                break;
            case 7:
                int viii = RelaxinNature.initialState;
                break;
            case 8:
                int ix = RelaxingMeditation.initialState;
                break;
            case 9:
                int x = SoothingRelaxing.INITIAL_VALUE;
                break;
            default:
                int xi = VoicesOfNature.INITIAL_VALUE;
                break;
        }
    }
}
