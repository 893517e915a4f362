/*
 * Holds the inputs for one of two deferred calls and runs that call when invoked as a two-argument
 * function. The constructor used fixes mode. Mode 0 stores a title, RequestBody and Modifier, and
 * draws a section header with p1 cast to Composer. Mode 1 stores a three-argument callback and two
 * day states, and calls the callback with the current day plus the item's day name and number.
 * Both paths return Unit.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class ComposableLambda4 : Function2<Any?, Any?, Any?> {
    val mode: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(title: String, description: RequestBody, modifier: Modifier, changed: Int) {
        mode = 0
        first = title
        second = description
        third = modifier
    }

    constructor(
        topLeftCorner: Function3<WeekDayState, String, String, Unit>,
        currentDay: WeekDayState,
        weekDayItem: WeekCalendarDayState
    ) {
        mode = 1
        first = topLeftCorner
        second = currentDay
        third = weekDayItem
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        // mode is set only by the constructors, to 0 or 1. Branch 1 ignores p1 and p2 entirely.
        when (mode) {
            0 -> {
                val title = first as String
                val description = second as RequestBody
                val modifier = third as Modifier
                SectionHeaders.sectionHeader(
                    title,
                    description,
                    modifier,
                    p1 as Composer,
                    ChangedFlags.updateChangedFlags(1)
                )
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val topLeftCorner = first as Function3<WeekDayState, String, String, Unit>
                val currentDay = second as WeekDayState
                val weekDayItem = third as WeekCalendarDayState
                topLeftCorner.invoke(currentDay, weekDayItem.dayName, weekDayItem.dayNumber)
                return Unit
            }
        }
    }
}
