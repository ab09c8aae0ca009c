// Stand-in for internals of the material components library: called members only.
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
