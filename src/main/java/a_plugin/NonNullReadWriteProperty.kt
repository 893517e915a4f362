package a_plugin

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

interface NonNullReadWriteProperty2 :
    Keyed2,
    ReadWriteProperty<Any, Any?> {

    // No receiver type is supported, so every access fails
    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        throw ClassCastException()
    }

    /**
     * Writes fail the same way as reads, so a delegated property can never be assigned.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        throw ClassCastException()
    }
}
