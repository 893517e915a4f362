/*
 * Reads the store's first emitted map and returns the value for key, or -1 when the map or the
 * entry is missing.
 */
package a_plugin

import kotlinx.coroutines.flow.first

suspend fun lookupAttribute(source: ContentRepository, key: AttributeStore.Key<Long>): Long? {
    val map = source.store.data.first()
    return (map?.get(key) ?: -1)
}
