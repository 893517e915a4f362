package com.evromex.android.myweek.presentation.dailyplan.model

import a_plugin.MealContainer

/** Orders pairs by applying [comparator] to their first component. */
class MealTimeComparator<T>(
    private val comparator: Comparator<in MealContainer>
) : Comparator<Pair<MealContainer, T>> {

    override fun compare(p1: Pair<MealContainer, T>, p2: Pair<MealContainer, T>): Int {
        // Only first components are compared, so pairs with equal meal containers compare as equal
        // whatever their second values.
        return comparator.compare(p1.first, p2.first)
    }
}
