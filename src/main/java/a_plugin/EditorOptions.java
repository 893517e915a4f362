/*
 * Holds fixed editor defaults: the Warnings level, Multiline mode and the default text-direction
 * config.
 */
package a_plugin;

public final class EditorOptions {
    public final LogLevel2 warningLevel = LogLevel2.Warnings;
    public final EditorLineMode lineMode = EditorLineMode.Multiline;
    public final CallbackAdapter3 textDirection = ConfigHolder.DEFAULT;
}
