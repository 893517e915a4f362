/*
 * Immutable bundle of five lists. The last two hold factory lambdas that are run through lazies.
 * Builder either starts empty or copies an existing holder, and build produces a new holder from
 * its lists.
 */
package a_plugin

import kotlin.reflect.KClass

internal class ListsHolder private constructor(
    val items: List<Any>,
    val tags: List<Any>,
    val labels: List<Any>,
    @Suppress("MemberVisibilityCanBePrivate") var pairList: List<() -> Pair<ItemFactory, KClass<*>>>,
    @Suppress("MemberVisibilityCanBePrivate") var entryList: List<() -> Entry>
) {
    constructor() : this(
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList()
    )

    /**
     * Each factory runs only on the first .value. pairList is a var, so assigning it after that
     * point does not change the cached result.
     */
    val pairsLazy = lazy { pairList.map { it() } }
    val entriesLazy = lazy { entryList.map { it() } }

    class Builder {
        val items: MutableList<Any>
        val tags: MutableList<Any>
        val labels: MutableList<Any>
        val pairList: ArrayList<() -> Pair<ItemFactory, KClass<*>>>
        val entryList: ArrayList<() -> Entry>

        constructor() {
            this.items = ArrayList()
            this.tags = ArrayList()
            this.labels = ArrayList()
            this.pairList = ArrayList()
            this.entryList = ArrayList()
        }

        constructor(vecs: ListsHolder) {
            this.items = vecs.items.toMutableList()
            this.tags = vecs.tags.toMutableList()
            this.labels = vecs.labels.toMutableList()
            // Forces every factory of the source holder. It then wraps each result in a lambda
            // that returns that same value, so copies do not run the factories again.
            this.pairList = vecs.pairsLazy.value.mapTo(ArrayList()) { pair -> { pair } }
            this.entryList = vecs.entriesLazy.value.mapTo(ArrayList()) { entry -> { entry } }
        }

        /**
         * Adds a deferred pair to pairList; entryList is left unchanged.
         */
        fun addEntry(ctkLabel: ItemFactory, dataType: KClass<*>) {
            pairList.add { ctkLabel to dataType }
        }

        fun build(): ListsHolder = ListsHolder(
            items.toReadOnlyList(),
            tags.toReadOnlyList(),
            labels.toReadOnlyList(),
            pairList.toReadOnlyList(),
            entryList.toReadOnlyList()
        )
    }
}
