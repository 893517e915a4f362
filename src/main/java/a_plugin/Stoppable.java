/*
 * Lets callers ask an object whether it has stopped.
 */
package a_plugin;

public interface Stoppable {
   boolean isStopped();
}
