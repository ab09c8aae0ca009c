package appbase;

import android.app.Activity;

/**
 * Base of every screen: an Activity whose action bar, when the window has one, is reached through
 * {@link ActionBar}.
 */
public class BaseRelaxActivity extends Activity {

    /**
     * Returns the window's action bar wrapped, or null when the theme gives the window none.
     */
    public final ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar != null ? new ActionBar(bar) : null;
    }
}
