/*
 * Implementers expose a string tag through getTag.
 */
package a_plugin;

public interface Named {

  String getTag();
}
