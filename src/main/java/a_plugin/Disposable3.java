/*
 * A single-method contract: one dispose call with no arguments and no result.
 */
package a_plugin;

public interface Disposable3 {
    void dispose();
}
