package appbase;

import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Layout of a custom action bar view: it fills the bar and is centred in it.
 */
public final class ActionBarLayoutParams extends android.app.ActionBar.LayoutParams {
    public ActionBarLayoutParams() {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }
}
