// Stand-in for a part of the material components library (not served here): called members only.
package c2;

import android.content.Context;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A drop-down text field: an AutoCompleteTextView with its own list popup f.
 */
public class t_2 extends AutoCompleteTextView {
    public final Popup f;

    public t_2(Context context) {
        super(context);
        f = new Popup(new ListView(context));
    }

    /**
     * Shows the chosen item as the field's text, without filtering the list again.
     */
    public static void a(t_2 view, Object item) {
        view.setText(view.convertSelectionToString(item), false);
    }

    /**
     * The popup A showing the list d.
     */
    public static final class Popup {
        public final PopupWindow A;
        public final ListView d;

        public Popup(ListView list) {
            d = list;
            A = new PopupWindow(list);
        }

        public void dismiss() {
            A.dismiss();
        }
    }
}
