// Stand-in for a part of the material components library (not served here): called members only.
package textinput;

/**
 * A checkable end icon: toggle() flips it.
 */
public class PasswordToggleTarget {
    public boolean checked;

    public void toggle() {
        checked = !checked;
    }
}
