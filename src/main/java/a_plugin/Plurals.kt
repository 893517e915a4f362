/*
 * Maps each plural category to its text; equality compares the whole map.
 */
package a_plugin

data class Plurals(val items: Map<PluralCategory, String>)
