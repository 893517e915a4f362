/*
 * A content state pairing per-date calendar day states with recipe privileges.
 */
package a_plugin

import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import java.time.LocalDate

data class RecipeContent(
    val days: Map<LocalDate, WeekCalendarDayState>,
    val recipePrivileges: RecipePrivilegesViewModel,
) : ContentState {
    init {
        days.isEmpty()
    }

    /**
     * Output is labelled "Content" rather than the class name.
     */
    override fun toString(): String =
        "Content(days=" + days + ", recipePrivileges=" + recipePrivileges + ")"
}
