/*
 * Immutable week calendar state with display defaults of Monday to Sunday. It derives a lookup of
 * displayed days by date at construction.
 */
package a_plugin

import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import java.time.DayOfWeek

data class WeekCalendarState(
    val recipePrivileges: RecipePrivilegesViewModel = RecipePrivilegesViewModel(),
    val profileImageUrl: String? = null,
    val loadedDays: List<WeekCalendarDayState>? = null,
    val daysToDisplay: List<WeekCalendarDayState>? = null,
    val displayedWeeks: Set<WeekCalendarDayState> = emptySet(),
    val toastMessages: ToastMessages = ToastMessages(),
    val startOfWeekDay: DayOfWeek = DayOfWeek.MONDAY,
    val endOfWeekDay: DayOfWeek = DayOfWeek.SUNDAY
) {

    /**
     * Computed once per instance, so copy() with new days gives a fresh map.
     */
    val dayMap: PlannerCalendarDate =
        when {
            // With no days to display, the empty map is used. Otherwise days are keyed by date,
            // and for a duplicate date the later entry wins.
            daysToDisplay == null -> EmptyWeekMap
            else -> RecipeContent(daysToDisplay.associateBy { it.date }, recipePrivileges)
        }
}
