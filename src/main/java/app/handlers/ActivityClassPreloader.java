/*
 * Maps an integer index, fixed at construction, to one of thirteen screen and activity classes,
 * and preloadActivity reads that class's static CLASS_MARKER field. The read is the method's only
 * effect: the value goes into a local and nothing is returned. Under Java rules, accessing a
 * static field that is not a compile-time constant loads and initializes its class if that has not
 * happened yet.
 */
package app.handlers;

import com.google.android.gms.ads.MobileAds;
import com.pelnenex.mindandbodyrelax.AutumnLife;
import com.pelnenex.mindandbodyrelax.BelieveinMiracle;
import com.pelnenex.mindandbodyrelax.CalmingAcousticGuitar;
import com.pelnenex.mindandbodyrelax.CozyTreehouse;
import com.pelnenex.mindandbodyrelax.DeepHealingMeditation;
import com.pelnenex.mindandbodyrelax.FavoritesActivity;
import com.pelnenex.mindandbodyrelax.HealingForest;
import com.pelnenex.mindandbodyrelax.MainActivity;
import com.pelnenex.mindandbodyrelax.PeacefulMorningSound;
import com.pelnenex.mindandbodyrelax.RelaxinNature;
import com.pelnenex.mindandbodyrelax.RelaxingMeditation;
import com.pelnenex.mindandbodyrelax.SoothingRelaxing;
import com.pelnenex.mindandbodyrelax.VoicesOfNature;

public final class ActivityClassPreloader implements MobileAds.InitializationListener {
    /**
     * Selects the class in preloadActivity. The values 0 to 11 each pick one class, and any other
     * value, negative or 12 and up, falls to the default branch.
     */
    public final int index;

    public ActivityClassPreloader(int index) {
        this.index = index;
    }

    /**
     * Indexes here follow the class names alphabetically and include FavoritesActivity at 5 and
     * MainActivity at 7. They therefore do not line up with the mode numbers of the touch and
     * service-connection handlers, where 5 is HealingForest.
     */
    public final void preloadActivity() {
        switch(this.index) {
            case 0: {
                int value = AutumnLife.CLASS_MARKER;
                return;
            }
            case 1: {
                int value = BelieveinMiracle.CLASS_MARKER;
                return;
            }
            case 2: {
                int value = CalmingAcousticGuitar.CLASS_MARKER;
                return;
            }
            case 3: {
                int value = CozyTreehouse.CLASS_MARKER;
                return;
            }
            case 4: {
                int value = DeepHealingMeditation.CLASS_MARKER;
                return;
            }
            case 5: {
                int value = FavoritesActivity.CLASS_MARKER;
                return;
            }
            case 6: {
                int value = HealingForest.CLASS_MARKER;
                return;
            }
            case 7: {
                int value = MainActivity.CLASS_MARKER;
                return;
            }
            case 8: {
                int value = PeacefulMorningSound.CLASS_MARKER;
                return;
            }
            case 9: {
                int value = RelaxinNature.CLASS_MARKER;
                return;
            }
            case 10: {
                int value = RelaxingMeditation.CLASS_MARKER;
                return;
            }
            case 11: {
                int value = SoothingRelaxing.CLASS_MARKER;
                return;
            }
            // Every index outside 0 to 11 reaches this branch, so 12, 42 or -1 all read
            // VoicesOfNature.
            default: {
                int value = VoicesOfNature.CLASS_MARKER;
            }
        }
    }
}
