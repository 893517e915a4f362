/*
 * Abstract base for subclasses that supply a boxed Integer through getValue.
 */
package a_plugin;

public abstract class IntegerSupplier {
    public abstract Integer getValue();
}
