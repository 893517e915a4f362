/*
 * Enum with five constants, MISSING through LATEST, and no fields or behavior.
 */
package a_plugin;

public enum BackpressureStrategy {
   MISSING,
   ERROR,
   BUFFER,
   DROP,
   LATEST;
}
