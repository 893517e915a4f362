/*
 * Four visibility states. Declaration order gives ordinals 0 to 3, starting with HIDING.
 */
package a_plugin;

public enum VisibilityState2 {
    HIDING,
    HIDDEN,
    SHOWING,
    SHOWN;
}
