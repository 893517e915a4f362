/*
 * Maps an item index to the content type that the supplied function gives for that day.
 */
package com.evromex.android.myweek.presentation.dailyplan

import a_plugin.DailyPlanDay

internal class DailyPlanItemContentType(
    private val contentType: (DailyPlanDay) -> Any?,
    private val items: List<DailyPlanDay>,
) : ((Int) -> Any?) {
    override fun invoke(itemIndex: Int): Any? {
        // An index outside the captured list throws rather than returning null.
        val item = items[itemIndex]
        return contentType(item)
    }
}
