/*
 * Shares one static value, created once when the class initialises.
 */
package a_plugin;

public abstract class CachedValueHolder {
    public static final LazyValue value = Failures.lazyOf(new ProfileModuleLambda(24));
}
