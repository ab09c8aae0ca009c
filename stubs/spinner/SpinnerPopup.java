// Stand-in for internals of the appcompat library: called members only.
package spinner;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

/**
 * A spinner's drop-down list: the spinner, and the adapter it lists.
 */
public class SpinnerPopup extends ListPopupWindow {
    public final Spinner spinner;
    public final ListAdapter adapter;

    public SpinnerPopup(Context context, Spinner spinner, ListAdapter adapter) {
        super(context);
        this.spinner = spinner;
        this.adapter = adapter;
        setAdapter(adapter);
        setAnchorView(spinner);
    }
}
