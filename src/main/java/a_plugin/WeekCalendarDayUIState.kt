/*
 * Holds one day of the week calendar, with its date, labels, planned recipes and privileges.
 */
package a_plugin

import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import java.time.LocalDate

data class WeekCalendarDayUIState(
    val date: LocalDate,
    val weekDay: String,
    val dateAsString: String,
    val recipes: List<DailyPlanRecipeUIState>,
    val recipePrivileges: RecipePrivilegesViewModel,
) {
    /**
     * Worked out once from recipes at construction, and as a body property it is left out of
     * equals, hashCode and copy.
     */
    val recipeEntries = recipes.toRecipeEntries()
}
