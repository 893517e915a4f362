/*
 * Mutable map with untyped keys and values that produces a BuiltMap.
 */
package a_plugin

interface MapBuilder : MutableMap<Any?, Any?> {
    fun build(): BuiltMap
}
