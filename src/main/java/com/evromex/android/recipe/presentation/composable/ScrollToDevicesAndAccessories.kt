package com.evromex.android.recipe.presentation.composable

import a_plugin.AnimatedFloat
import a_plugin.RecipeDetailsUiModel
import a_plugin.ScrollableStateImpl
import a_plugin.SpringSpec2
import a_plugin.StateDelegate
import androidx.compose.foundation.gestures.animateScrollBy

/**
 * Scrolls to devices and accessories section in the recipe screen.
 *
 * @param recipeDetailsUiModel The current UI model containing recipe data
 * @param devicesAndAccessoriesScrollPosition The scroll position of the devices and accessories section
 * @param isTablet Whether the current device is a tablet
 * @param tabletToolbarHeightPx The height of the toolbar in pixels for tablets
 * @param phoneToolbarHeightPx The height of the toolbar in pixels for phones
 * @param scrollState The scroll state to animate
 * @param currentOnScrollToDevicesAndAccessoriesHandled Current callback for handling completion
 */
private suspend fun scrollToDevicesAndAccessories(
    recipeDetailsUiModel: RecipeDetailsUiModel?,
    devicesAndAccessoriesScrollPosition: AnimatedFloat,
    isTablet: Boolean,
    tabletToolbarHeightPx: Int,
    phoneToolbarHeightPx: AnimatedFloat,
    scrollState: ScrollableStateImpl,
    currentOnScrollToDevicesAndAccessoriesHandled: StateDelegate<() -> Unit>
) {
    // A negative position or content that is not ready skips the scroll and leaves the request
    // unhandled.
    if (recipeDetailsUiModel?.isContentReady() == true && devicesAndAccessoriesScrollPosition.value >= 0) {
        val toolbarHeight = if (isTablet) tabletToolbarHeightPx.toFloat() else phoneToolbarHeightPx.value
        // Subtract the toolbar so the section lands just below it. For example, section at 1200,
        // toolbar 150 and current 400 scroll by 650.
        val targetPosition = devicesAndAccessoriesScrollPosition.value - toolbarHeight
        scrollState.animateScrollBy(
            (targetPosition - scrollState.currentPosition).toFloat(),
            SpringSpec2(),
        )
        // Runs only after the animation ends, because animateScrollBy suspends until then.
        currentOnScrollToDevicesAndAccessoriesHandled.value()
    }
}
