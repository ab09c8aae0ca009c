/*
 * Robolectric checks that each listed screen replaces the action bar title with a centred white
 * TextView holding its own title, over a half-transparent black background. It also checks that a
 * screen themed without an action bar still opens.
 */
package com.pelnenex.mindandbodyrelax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {

    @Test
    public void eachScreenShowsItsOwnTitleOnAHalfTransparentBar() {
        PlaybackServiceTest.bindableService();
        Object[][] screens = {
                {MainActivity.class, "Mind and Body Relax\u2122"},
                {CozyTreehouse.class, "Cozy Treehouse Ambient"},
                {HealingForest.class, "Healing Forest"},
                {PeacefulMorningSound.class, "Peaceful Morning Sound"},
                {SoothingRelaxing.class, "Soothing Relaxing Sound"},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            ActionBar bar = activity.getActionBar();
            // The custom view must be a TextView; any other view type makes the cast throw and the
            // test fail.
            assertEquals(screen[1], ((TextView) bar.getCustomView()).getText().toString());
            // Masking both options and expecting DISPLAY_SHOW_CUSTOM alone means custom display is
            // on and the platform title is off.
            assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM,
                    bar.getDisplayOptions() & (ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE));
            TextView title = (TextView) bar.getCustomView();
            assertEquals(Color.WHITE, title.getCurrentTextColor());
            assertEquals(Gravity.CENTER, title.getGravity());
            // Reads the platform container's private mBackground field by reflection; the cast
            // requires it to be a ColorDrawable.
            ColorDrawable background = ReflectionHelpers.getField(activity.getWindow().getDecorView()
                    .findViewById(com.android.internal.R.id.action_bar_container), "mBackground");
            // 0x80000000 is ARGB black with alpha 0x80, about half opaque.
            assertEquals(0x80000000, background.getColor());
        }
    }

    @Test
    public void aScreenWithoutActionBarStillOpens() {
        PlaybackServiceTest.bindableService();
        ActivityController<HealingForest> controller = Robolectric.buildActivity(HealingForest.class);
        // The theme is set before setup creates the window; set any later, the default theme with
        // its action bar would already apply.
        controller.get().setTheme(android.R.style.Theme_Material_NoActionBar);
        HealingForest screen = controller.setup().get();
        // getSupportActionBar returns null here, and the screen must cope with that rather than
        // finish.
        assertNull(screen.getSupportActionBar());
        assertFalse(screen.isFinishing());
    }
}
