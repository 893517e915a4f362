/*
 * Contract for objects that expose an ElementKey through getKey.
 */
package a_plugin;

public interface Keyed {
    ElementKey getKey();
}
