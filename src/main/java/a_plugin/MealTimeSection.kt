/*
 * Holds the selected meal time and the handler that saves one.
 */
package a_plugin

data class MealTimeSection(
    val onSaveButtonClick: (MealTime2) -> Unit,
    val selectedMealTime: MealTime2
)
