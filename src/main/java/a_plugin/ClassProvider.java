/*
 * Declares a single accessor that returns a Class object for an implementer.
 */
package a_plugin;

public interface ClassProvider {
    Class getType();
}
