/*
 * Reads composition-local values from a local map, and builds the map of locals that a set of
 * provided values contributes.
 */
package a_plugin

object CompositionLocals {
    @JvmStatic
    fun <T> readLocal(map: LocalValueMap, local: CompositionLocal<T>): T {
        // Uses a() when the map has no entry. Either way the value must be a ValueHolder5, which
        // then reads from the same map.
        val value = map.get(local) ?: local.a()
        val holder = value as ValueHolder5
        return holder.readFrom(map) as T
    }

    @JvmStatic
    fun resolveProvidedLocals(
        values: Array<ProvidedValue<*>>,
        parentScope: LocalValueMap,
        previous: LocalValueMap
    ): PersistentLocalMap {
        val empty = emptyPersistentHashMap()
        val builder = PersistentLocalMap.Builder(empty)
        values.forEach { value ->
            val local = value.a as ProvidableCompositionLocal<Any?>
            // A value is kept only when its h flag is set or the parent scope lacks the local. b
            // then receives the holder from previous, or null.
            if (value.h || !parentScope.containsKey(local)) {
                val previousHolder = previous.get(local) as ValueHolder5?
                val holder = local.b(value as ProvidedValue<Any?>, previousHolder)
                builder.put(local, holder)
            }
        }
        return builder.build()
    }
}
