/*
 * Swapping a and b in compareValues inverts the natural order; any element that is not an
 * IngredientItem throws ClassCastException.
 */
package com.evromex.android.shoppinglist.presentation

import a_plugin.IngredientItem

import kotlin.comparisons.compareValues

// Orders items by timestamp, newest first
class ItemsYouHaveSectionComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int =
            compareValues((b as IngredientItem).timestamp, (a as IngredientItem).timestamp)
}
