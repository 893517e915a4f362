/*
 * Abstract lookup keyed by KClass; put returns a TypedMap, not Unit.
 */
package a_plugin

import kotlin.reflect.KClass

internal abstract class TypedMap {
    abstract fun get(key: KClass<*>): Any?

    abstract fun put(key: KClass<*>, value: Any): TypedMap
}
