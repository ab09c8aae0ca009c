/*
 * Dims a touched view's background while the finger is down and restores it on release or cancel,
 * giving buttons a pressed look. The mode only picks which screen class's CLASS_MARKER is read
 * first; the dimming steps are identical in every branch. Only bitmap, color and gradient
 * backgrounds change, their alpha moving between 255, fully opaque, and 150. The listener then
 * lets the touch continue to the view.
 */
package app.handlers;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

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

public final class BackgroundAlphaTouchListener implements View.OnTouchListener {
    /**
     * Modes 0 to 9 stand for AutumnLife, BelieveinMiracle, CalmingAcousticGuitar, CozyTreehouse,
     * DeepHealingMeditation, HealingForest, PeacefulMorningSound, RelaxinNature,
     * RelaxingMeditation and SoothingRelaxing, in that order. Every other value, negative ones
     * included, takes the VoicesOfNature default.
     */
    public final int mode;

    public BackgroundAlphaTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(this.mode) {
            case 0: {
                int value = AutumnLife.CLASS_MARKER;
                // A view without a background, where getBackground returns null, is skipped and
                // the touch passes through unchanged.
                Drawable background = view.getBackground();
                if (background != null) {
                    // Any other Drawable subclass, for example a state list or layer drawable,
                    // keeps its own alpha.
                    if (background instanceof BitmapDrawable || background instanceof ColorDrawable || background instanceof GradientDrawable) {
                        // getAction is not masked. Other actions such as ACTION_MOVE change
                        // nothing, so the view stays dimmed while the finger moves.
                        switch(event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // 150 out of 255 leaves the background about 59 percent opaque
                                // while pressed.
                                background.setAlpha(150);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                // CANCEL is handled like UP, so a gesture taken over by a parent,
                                // such as a scroll, does not leave the view dimmed.
                                background.setAlpha(255);
                        }
                    }
                }
                // break leaves the mode switch and reaches the shared return false at the end.
                break;
            }
            case 1: {
                // Mode 1, the BelieveinMiracle screen; the dimming that follows is the same as for
                // mode 0.
                int value = BelieveinMiracle.CLASS_MARKER;
                Drawable background = view.getBackground();
                if (background != null) {
                    if (background instanceof BitmapDrawable || background instanceof ColorDrawable || background instanceof GradientDrawable) {
                        // A second finger produces pointer actions that carry the pointer index in
                        // their value. These match neither case and leave the alpha as it is.
                        switch(event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                background.setAlpha(150);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                background.setAlpha(255);
                        }
                    }
                }
                break;
            }
            case 2: {
                // Mode 2, CalmingAcousticGuitar.
                int value = CalmingAcousticGuitar.CLASS_MARKER;
                Drawable background = view.getBackground();
                if (background != null) {
                    if (background instanceof BitmapDrawable || background instanceof ColorDrawable || background instanceof GradientDrawable) {
                        switch(event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Alpha is set on the background drawable, not on the view, so the
                                // view's other content keeps full opacity.
                                background.setAlpha(150);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                background.setAlpha(255);
                        }
                    }
                }
                break;
            }
            case 3: {
                // Mode 3, CozyTreehouse.
                int value = CozyTreehouse.CLASS_MARKER;
                Drawable background = view.getBackground();
                if (background != null) {
                    if (background instanceof BitmapDrawable || background instanceof ColorDrawable || background instanceof GradientDrawable) {
                        switch(event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Repeated DOWN events set 150 again and repeated UP events set
                                // 255 again, so the alpha depends only on the last event, not on
                                // how many arrived.
                                background.setAlpha(150);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                background.setAlpha(255);
                        }
                    }
                }
                break;
            }
            case 4: {
                // Mode 4, DeepHealingMeditation.
                int value = DeepHealingMeditation.CLASS_MARKER;
                Drawable background = view.getBackground();
                if (background != null) {
                    if (background instanceof BitmapDrawable || background instanceof ColorDrawable || background instanceof GradientDrawable) {
                        switch(event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                background.setAlpha(150);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                background.setAlpha(255);
                        }
                    }
                }
                break;
            }
            case 5: {
                // Mode 5 is HealingForest here, matching the service connection's modes but not
                // the preloader's indexes, where 5 is FavoritesActivity.
                int value = HealingForest.CLASS_MARKER;
                Drawable background = view.getBackground();
                if (background != null) {
                    if (background instanceof BitmapDrawable || background instanceof ColorDrawable || background instanceof GradientDrawable) {
                        switch(event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                background.setAlpha(150);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                background.setAlpha(255);
                        }
                    }
                }
                break;
            }
            case 6: {
                // Mode 6, PeacefulMorningSound.
                int value = PeacefulMorningSound.CLASS_MARKER;
                Drawable background = view.getBackground();
                if (background != null) {
                    if (background instanceof BitmapDrawable || background instanceof ColorDrawable || background instanceof GradientDrawable) {
                        switch(event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                background.setAlpha(150);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                background.setAlpha(255);
                        }
                    }
                }
                break;
            }
            case 7: {
                // Mode 7, RelaxinNature.
                int value = RelaxinNature.CLASS_MARKER;
                Drawable background = view.getBackground();
                if (background != null) {
                    if (background instanceof BitmapDrawable || background instanceof ColorDrawable || background instanceof GradientDrawable) {
                        switch(event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                background.setAlpha(150);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                background.setAlpha(255);
                        }
                    }
                }
                break;
            }
            case 8: {
                // Mode 8, RelaxingMeditation.
                int value = RelaxingMeditation.CLASS_MARKER;
                Drawable background = view.getBackground();
                if (background != null) {
                    if (background instanceof BitmapDrawable || background instanceof ColorDrawable || background instanceof GradientDrawable) {
                        switch(event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                background.setAlpha(150);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                background.setAlpha(255);
                        }
                    }
                }
                break;
            }
            case 9: {
                // Mode 9, SoothingRelaxing, the last explicit mode.
                int value = SoothingRelaxing.CLASS_MARKER;
                Drawable background = view.getBackground();
                if (background != null) {
                    if (background instanceof BitmapDrawable || background instanceof ColorDrawable || background instanceof GradientDrawable) {
                        switch(event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                background.setAlpha(150);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                background.setAlpha(255);
                        }
                    }
                }
                break;
            }
            default: {
                // Every mode outside 0 to 9 lands here with VoicesOfNature, using the same dimming
                // steps as the cases above.
                int value = VoicesOfNature.CLASS_MARKER;
                Drawable background = view.getBackground();
                if (background != null) {
                    if (background instanceof BitmapDrawable || background instanceof ColorDrawable || background instanceof GradientDrawable) {
                        switch(event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                background.setAlpha(150);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                background.setAlpha(255);
                        }
                    }
                }
            }
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling, including
        // click detection, still runs after the alpha change.
        return false;
    }
}
