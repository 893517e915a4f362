/*
 * Acts as the empty TypedMap: every get returns null, and put returns itself for null or a
 * TypedValueChain ending here.
 */
package a_plugin

import kotlin.reflect.KClass

internal object EmptyAttributes : TypedMap() {
    override fun <TValue : Any> get(key: KClass<TValue>): TValue? = null
    override fun <TValue : Any> put(key: KClass<TValue>, value: TValue?): TypedMap {
        return when (value) {
            null -> this
            else -> TypedValueChain(key, value, this)
        }
    }

    override fun toString(): String = "{}"
}
