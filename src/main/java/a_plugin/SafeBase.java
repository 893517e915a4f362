/*
 * Base message type whose defaultValue starts as the shared FieldSetHolder.EMPTY.
 */
package a_plugin;

public abstract class SafeBase extends GeneratedMessage2 {
    protected final FieldSetHolder defaultValue = FieldSetHolder.EMPTY;
}
