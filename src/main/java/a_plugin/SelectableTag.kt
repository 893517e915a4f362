/*
 * Pairs display text with an arbitrary data value; equality compares both.
 */
package a_plugin

data class SelectableTag(val displayText: String, val data: Any?)
