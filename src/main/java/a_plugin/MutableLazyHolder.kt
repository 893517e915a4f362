/*
 * Mutable holder for a value plus an optional factory; both default to null.
 */
package a_plugin

class MutableLazyHolder(var value: Any? = null, val factory: (() -> Any?)? = null)
