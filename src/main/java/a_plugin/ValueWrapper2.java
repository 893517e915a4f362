/*
 * Holds a single WrappedValue reference fixed at construction.
 */
package a_plugin;

public final class ValueWrapper2 {
    public final WrappedValue delegate;

    public ValueWrapper2(WrappedValue delegate) {
        this.delegate = delegate;
    }
}
