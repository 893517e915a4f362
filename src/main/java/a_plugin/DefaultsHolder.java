/*
 * Holds one shared, lazily computed value built from a constant provider.
 */
package a_plugin;

public abstract class DefaultsHolder {
    public static final ValueHolder4 lazyDefault = BuildersKt2.lazyValue(new ConstantProvider(23));
}
