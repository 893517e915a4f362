/*
 * Hands out one composable lambda per key, reusing it while the item's slot and tag stay the same.
 * getOrCreateLambda fills the keyed cache, and lookupValue reads that cache before falling back to
 * the item provider returned by state.
 */
package a_plugin

class ComposableLambdaCache {
    val scrollProcess: ItemStateHolder
    val state: Function0<ItemProvider>
    val cache: KeyedCache

    inner class Entry(
        var slot: Int,
        val key: Any?,
        val tag: Any?
    ) {
        var composable: ComposableLambda? = null
    }

    constructor(
        initialState: ItemStateHolder,
        auxInit: Function0<ItemProvider>
    ) {
        this.scrollProcess = initialState
        this.state = auxInit
        this.cache = keyedCacheOf()
    }

    fun getOrCreateLambda(
        i: Int,
        obj1: Any?,
        obj2: Any?
    ): Function2<*, *, *> {
        // A stored entry is reused only when both its slot and tag match the arguments. Otherwise
        // a new Entry replaces it under the same key, so a key moving from slot 3 to slot 5 gets a
        // fresh lambda.
        var existing = cache.get(obj1) as Entry?
        return if (existing != null && existing.slot == i && existing.tag == obj2) {
            val entry = existing

            if (entry.composable == null) {
                val i = 818252804
                val b = true
                val key = entry
                val function = LambdaDispatcher5(8, this, key)
                entry.composable = ComposableLambda(i, b, function)
            }

            val c = entry.composable
            c!!
        } else {
            val entry = Entry(i, obj1, obj2)
            cache.set(obj1, entry)

            if (entry.composable == null) {
                val i = 818252804
                val b = true
                val key = entry
                val function = LambdaDispatcher5(8, this, key)
                entry.composable = ComposableLambda(i, b, function)

            }

            entry.composable!!
        }
    }

    fun lookupValue(key: Any?): Any? {
        if (key == null) {
            return null
        }
        // A cached entry's tag takes precedence, so the provider is asked only for keys not in the
        // cache. An index of -1 there yields null.
        var entry = cache.get(key) as Entry?
        if (entry != null) {
            return entry.tag
        }

        val currentState = state.invoke()
        val position = currentState.indexOf(key)

        if (position != -1) {
            return currentState.tagAt(position)
        }

        return null
    }

}
