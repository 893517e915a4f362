/*
 * Turns a value into a saved form within a SaverScope, and restores it.
 */
package a_plugin;

public interface StateSaver2 {
   Object restore(Object value);

   Object save(SaverScope scope, Object value);
}
