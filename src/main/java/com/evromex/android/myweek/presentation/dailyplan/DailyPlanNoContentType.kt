/*
 * Returns null for every item, so no item gets its own content type.
 */
package com.evromex.android.myweek.presentation.dailyplan

object DailyPlanNoContentType : ((Any?) -> Any?) {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
