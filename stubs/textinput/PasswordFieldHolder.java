// Stand-in for internals of the material components library: called members only.
package textinput;

import android.widget.EditText;

/**
 * A password field's show/hide end icon: the field it masks, and refresh() after a change.
 */
public class PasswordFieldHolder {
    public EditText passwordView;

    /**
     * Brings the end icon up to date with the field; the stand-in draws no icon.
     */
    public void refresh() {
    }
}
