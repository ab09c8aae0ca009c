// Stand-in for internals of the material components library: called members only.
package textinput;

import android.widget.EditText;

/**
 * A text field's clear-text end icon: the field it clears, and refresh() after a change.
 */
public class EditTextHolder {
    public EditText editText;

    /**
     * Brings the end icon up to date with the field; the stand-in draws no icon.
     */
    public void refresh() {
    }
}
