/*
 * Maps an item index to the key that the supplied function gives for that day in the captured
 * list.
 */
package com.evromex.android.myweek.presentation.dailyplan

import a_plugin.DailyPlanDay

internal class DailyPlanItemKey(
    private val key: (DailyPlanDay) -> Any,
    private val items: List<DailyPlanDay>,
) : ((Int) -> Any) {
    override fun invoke(itemIndex: Int): Any {
        val item = items[itemIndex]
        return key(item)
    }
}
