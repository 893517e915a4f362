/*
 * Declares items that report a float weight and a String label.
 */
package a_plugin;

public interface KeyedItem {
  float weight();

  String label();
}
