/*
 * Wraps one immutable boolean, fixed at construction.
 */
package a_plugin;

public final class Flag {
    public final boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }
}
