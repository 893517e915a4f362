/*
 * Store with insertion-ordered entries and a ttl, whose source wraps the given store's source and
 * this cache.
 */
package a_plugin

import java.util.LinkedHashMap

public class ScopedCache(
    source: ParameterizedStore,
    public val ttl: Long,
) : ParameterizedStore {

    public val entries: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    override val source: StoreSource = CachedStoreSource(source.source, this)
}
