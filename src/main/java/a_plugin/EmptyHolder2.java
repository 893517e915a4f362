/*
 * Holds a single shared EmptyValue instance, created when the class loads.
 */
package a_plugin;

public abstract class EmptyHolder2 {
    public static final EmptyValue EMPTY = new EmptyValue();
}
