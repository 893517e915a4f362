/*
 * Exposes one shared FlagState that is built with false.
 */
package a_plugin;

public abstract class ConstantHolder {
    public static final FlagState disabledState = new FlagState(false);
}
