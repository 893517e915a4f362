/*
 * Holds one ValueSource delegate, fixed at construction.
 */
package a_plugin;

public class ValueWrapper3 {
    public final ValueSource delegate;

    public ValueWrapper3(ValueSource delegate) {
        this.delegate = delegate;
    }
}
