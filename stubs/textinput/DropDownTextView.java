// Stand-in for internals of the material components library: called members only.
package textinput;

import android.content.Context;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A drop-down text field: an AutoCompleteTextView with its own list popup.
 */
public class DropDownTextView extends AutoCompleteTextView {
    public final Popup popup;

    public DropDownTextView(Context context) {
        super(context);
        popup = new Popup(new ListView(context));
    }

    /**
     * Shows the chosen item as the field's text, without filtering the list again.
     */
    public static void showChosenItem(DropDownTextView view, Object item) {
        view.setText(view.convertSelectionToString(item), false);
    }

    /**
     * The popup window showing the list.
     */
    public static final class Popup {
        public final PopupWindow window;
        public final ListView list;

        public Popup(ListView list) {
            this.list = list;
            window = new PopupWindow(list);
        }

        public void dismiss() {
            window.dismiss();
        }
    }
}
