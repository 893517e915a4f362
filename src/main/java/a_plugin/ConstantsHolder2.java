/*
 * Exposes DefaultsCompanion.INSTANCE as this interface's shared DEFAULT constant.
 */
package a_plugin;

public interface ConstantsHolder2 {
    public static final DefaultsCompanion DEFAULT = DefaultsCompanion.INSTANCE;
}
