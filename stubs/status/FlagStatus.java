// Stand-in for a library's flag status (see Status); nothing in the app creates one.
package status;

/** A status that carries whether its flag is on. */
public class FlagStatus implements Status {
    public final boolean enabled;

    public FlagStatus(boolean enabled) {
        this.enabled = enabled;
    }
}
