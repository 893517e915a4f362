package a_plugin

import java.time.LocalDate

/**
 * The recipe action sheet the My week screen shows: its actions, the recipe and the day it is
 * planned for (null for a recommendation, which is not planned). The move date picker reuses it.
 */
data class ActionSheetUiState(
    val actions: List<ActionItem>,
    val date: LocalDate? = null,
    val recipe: DailyPlanRecipeUIState,
    val isReadOnly: Boolean = false,
    val isUserReplaceRecipeShown: Boolean = false,
)
