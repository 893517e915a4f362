/*
 * Three sign modes, declared in ordinal order DEFAULT, SIGNED, FIXED.
 */
package a_plugin;

public enum NumberSignMode {
    DEFAULT,
    SIGNED,
    FIXED;

    NumberSignMode() {
    }
}
