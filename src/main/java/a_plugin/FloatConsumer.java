/*
 * Takes one float and returns nothing.
 */
package a_plugin;

public interface FloatConsumer {
    void accept(float f);
}
