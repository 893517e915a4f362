package com.evromex.android.planner.presentation.list.composables

// Default item key for lazy list items: no explicit key
object NoItemKey : (Any?) -> Any? {
    /**
     * Returns null for every item, including null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
