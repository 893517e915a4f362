package a_plugin

import java.time.LocalDate

/**
 * One day of the daily plan: its label (today, tomorrow or the formatted date) and the recipes
 * planned for it.
 */
data class DailyPlanDay(
    val dayId: String,
    val dayLabel: String,
    val recipes: List<DailyPlanRecipeUIState>,
    val date: LocalDate,
)
