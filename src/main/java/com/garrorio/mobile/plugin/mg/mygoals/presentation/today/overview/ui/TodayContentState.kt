package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal

data class TodayContentState(
    val currentPageIndex: Int = 0,
    val pages: List<TodayPage> = todayPagesEmptyState(),
    val isLoadError: Boolean = false,
    val isNotYetImplementedToastVisible: Boolean = false,
    val choosingFlexOptionId: String? = null,
    val bottomSheetVisible: Boolean = false,
    val mealForContextMenu: UiMeal? = null,
    val mealTimeForContextMenu: MealTime? = null,
    val mealUpdateState: MealUpdateState? = null,
    val mealDeletionState: MealDeletionState? = null,
    val scrollToMealTime: UseCaseMealTimes? = null,
    val deleteConfirmationVisible: Boolean = false,
    val isMealItemActionSheetVisible: Boolean = false,
    val isMoveDatePickerVisible: Boolean = false,
) {
    /**
     * Safely access the current page. Returns an empty page if the index is out of bounds.
     */
    val currentPage: TodayPage
        get() = if (currentPageIndex in pages.indices) {
            pages[currentPageIndex]
        } else {
            // An out-of-range index, such as -1 or 3 with three pages, yields an empty page
            // instead of throwing.
            emptyTodayPage()
        }
    val pagesCount: Int get() = pages.size
    /**
     * With three pages, index 2 is last, so 2 < 2 is false. With no pages, the limit is -1, so
     * this is always false.
     */
    val isNextPageAvailable: Boolean get() = currentPageIndex < pagesCount - 1
    val isPreviousPageAvailable: Boolean get() = currentPageIndex > 0
    val isAddingFlexOption: Boolean get() = choosingFlexOptionId != null
    /**
     * Follows currentPage, so an out-of-range index reports the empty page's loading state.
     */
    val isLoading: Boolean get() = currentPage.isLoading()
}
