/*
 * Holds a zero default flags constant, and its static initializer also reads
 * AlignmentCompanion.Companion.
 */
package a_plugin;

public abstract class PluginDefaults {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        DefaultArgsStub companion = AlignmentCompanion.Companion;
    }
}
