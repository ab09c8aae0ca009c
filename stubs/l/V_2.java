// Stand-in for a part of the appcompat library (not served here): called members only.
package l;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

/**
 * A spinner's drop-down list: I the spinner, F the adapter it lists.
 */
public class V_2 extends ListPopupWindow {
    public final Spinner I;
    public final ListAdapter F;

    public V_2(Context context, Spinner spinner, ListAdapter adapter) {
        super(context);
        I = spinner;
        F = adapter;
        setAdapter(adapter);
        setAnchorView(spinner);
    }
}
