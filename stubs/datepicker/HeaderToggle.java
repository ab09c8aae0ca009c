// Stand-in for internals of the material components library: called members only.
package datepicker;

/**
 * A date picker's header toggle; reached only through the click listener's last mode.
 */
public class HeaderToggle {
    public void toggle() {
    }
}
