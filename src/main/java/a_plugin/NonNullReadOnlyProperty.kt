/*
 * Combines ValueDelegate with ReadOnlyProperty; the default getValue always throws
 * ClassCastException, so a value is returned only where an implementation overrides it.
 */
package a_plugin

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

interface NonNullReadOnlyProperty : ValueDelegate, ReadOnlyProperty<Any, Any?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        throw ClassCastException()
    }
}
