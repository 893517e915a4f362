/*
 * Read-only Map.Entry that holds a fixed key and value, either of which may be null.
 */
package a_plugin

class ImmutableMapEntry(override val key: Any?, override val value: Any?) : Map.Entry<Any?, Any?>
