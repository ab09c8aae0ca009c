package toolbar;

import android.app.ActionBar;
import android.view.View;

/**
 * Holds the bar that a custom view is put on.
 */
public final class ActionBarContainer {
    public final ActionBar bar;

    public ActionBarContainer(ActionBar bar) {
        this.bar = bar;
    }

    /**
     * Puts the view on the bar with the layout parameters it already carries.
     */
    public final void setCustomView(View view) {
        bar.setCustomView(view);
    }
}
