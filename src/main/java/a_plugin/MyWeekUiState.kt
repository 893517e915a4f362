package a_plugin

import java.time.LocalDate

/**
 * Only calendarWeekStart is required. By default the daily plan tab is shown, no overlay or popup
 * is open, and goals are off.
 */
data class MyWeekUiState(
    val calendarWeekStart: LocalDate,
    val selectedTab: Tab = Tab.DAILY_PLAN,
    val toastMessages: ToastMessages = ToastMessages(),
    val actionSheetData: ActionSheetUiState? = null,
    val moveDatePickerData: ActionSheetUiState? = null,
    val recipeRemovalPopup: RecipeRemovalPopup? = null,
    val myGoalsEnabled: Boolean = false,
    val hasActiveMyGoalsProgram: Boolean = false,
    /** The day a recipe was just moved to, until the screen has started its animation. */
    val animationEvent: LocalDate? = null,
) {
    /** The date the week pager opens at. */
    val currentDate: LocalDate get() = calendarWeekStart

    /** The toasts still to show, oldest first. */
    val toasts: List<ToastMessage> get() = toastMessages.messages

    val removalPopup: RecipeRemovalPopup? get() = recipeRemovalPopup

    /** Set while the move date picker is open, with the sheet data of the recipe to move. */
    val datePickerRequest: ActionSheetUiState? get() = moveDatePickerData

    /**
     * The labels printed here are "MyWeekUIState" and "isMyGoalsEnabled", which differ from the
     * class and property names.
     */
    override fun toString(): String = "MyWeekUIState(calendarWeekStart=$calendarWeekStart, selectedTab=$selectedTab, toastMessages=$toastMessages, actionSheetData=$actionSheetData, moveDatePickerData=$moveDatePickerData, recipeRemovalPopup=$recipeRemovalPopup, isMyGoalsEnabled=$myGoalsEnabled, hasActiveMyGoalsProgram=$hasActiveMyGoalsProgram, animationEvent=$animationEvent)"
}
