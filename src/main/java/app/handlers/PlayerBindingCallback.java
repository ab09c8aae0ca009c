/*
 * Pairs an interstitial load callback with one player screen, chosen by kind: 0 AutumnLife, 1
 * BelieveinMiracle, 2 CalmingAcousticGuitar, 3 CozyTreehouse, 4 DeepHealingMeditation, 5
 * HealingForest, 6 PeacefulMorningSound, 7 RelaxinNature, 8 RelaxingMeditation, 9
 * SoothingRelaxing, any other value VoicesOfNature. The success and failure handlers share that
 * mapping, and neither reads target nor writes any field.
 */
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
     * Selects the screen class in both handlers; values outside 0 to 9, negative ones included,
     * fall to VoicesOfNature rather than failing.
     */
    public final int kind;
    /**
     * Kept with the callback, but neither handler dereferences it, so a null target does not fail
     * here.
     */
    public final BaseRelaxActivity target;
    public PlayerBindingCallback(BaseRelaxActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads the selected screen's CLASS_MARKER into a local and returns. The error is not
     * inspected, and nothing is written back.
     */
    @Override
    public void onAdFailedToLoad(LoadError error) {
        // Each case's local goes out of scope at its break, and this kind-to-class table has to be
        // kept in step with the one in onAdLoaded by hand.
        switch (kind) {
            case 0:
                int autumnLife = AutumnLife.CLASS_MARKER;
                break;
            case 1:
                int miracle = BelieveinMiracle.CLASS_MARKER;
                break;
            case 2:
                int guitar = CalmingAcousticGuitar.CLASS_MARKER;
                break;
            case 3:
                int treehouse = CozyTreehouse.CLASS_MARKER;
                break;
            case 4:
                int deepHealing = DeepHealingMeditation.CLASS_MARKER;
                break;
            case 5:
                int healingForest = HealingForest.CLASS_MARKER;
                break;
            case 6:
                int morning = PeacefulMorningSound.CLASS_MARKER;
                break;
            case 7:
                int nature = RelaxinNature.CLASS_MARKER;
                break;
            case 8:
                int meditation = RelaxingMeditation.CLASS_MARKER;
                break;
            case 9:
                int soothing = SoothingRelaxing.CLASS_MARKER;
                break;
            default:
                int voices = VoicesOfNature.CLASS_MARKER;
                break;
        }
    }

    /**
     * Does the same per-screen read as onAdFailedToLoad, and the ad is not inspected.
     */
    @Override
    public void onAdLoaded(Object ad) {
        // Mirrors the failure table case for case; adding a screen means adding the same case
        // number to both switches.
        switch (kind) {
            case 0:
                int autumnLife = AutumnLife.CLASS_MARKER;
                break;
            case 1:
                int miracle = BelieveinMiracle.CLASS_MARKER;
                break;
            case 2:
                int guitar = CalmingAcousticGuitar.CLASS_MARKER;
                break;
            case 3:
                int treehouse = CozyTreehouse.CLASS_MARKER;
                break;
            case 4:
                int deepHealing = DeepHealingMeditation.CLASS_MARKER;
                break;
            case 5:
                int healingForest = HealingForest.CLASS_MARKER;
                break;
            case 6:
                int morning = PeacefulMorningSound.CLASS_MARKER;
                break;
            case 7:
                int nature = RelaxinNature.CLASS_MARKER;
                break;
            case 8:
                int meditation = RelaxingMeditation.CLASS_MARKER;
                break;
            case 9:
                int soothing = SoothingRelaxing.CLASS_MARKER;
                break;
            default:
                int voices = VoicesOfNature.CLASS_MARKER;
                break;
        }
    }
}
