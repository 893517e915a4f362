/*
 * Single-method interface whose implementations supply a primitive long value.
 */
package a_plugin;

public interface LongValueProvider {
    long provide_F1C5BW0();
}
