/*
 * Holds one shared MultiTypeFunction, built with argument 25, as the default value.
 */
package a_plugin;

public final class DefaultConfig {
    public static final MultiTypeFunction DEFAULT_VALUE = new MultiTypeFunction(25);
}
