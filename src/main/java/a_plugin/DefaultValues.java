/*
 * Re-exports ValueConfig.DEFAULT as a shared constant under a second name.
 */
package a_plugin;

public abstract class DefaultValues {
    public static final ValueConfig DEFAULT = ValueConfig.DEFAULT;
}
