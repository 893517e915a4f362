/*
 * Sorts AdditionalItem elements by name in ascending order; any other element type throws
 * ClassCastException.
 */
package com.evromex.android.shoppinglist.presentation

import a_plugin.AdditionalItem

import kotlin.comparisons.compareValues

class TransformAdditionalItemsComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int =
            compareValues((a as AdditionalItem).name, (b as AdditionalItem).name)
}
