/*
 * Key function that returns null for every item it is given.
 */
package com.evromex.android.presentation.debug

object TextStyleListNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
