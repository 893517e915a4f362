package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables

import a_plugin.ToastData
import a_plugin.ToastType
import androidx.lifecycle.Lifecycle

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoSource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation.AdditionalPhotoInformationRoute

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Reacts to a single meal-analysis UI event and performs the matching navigation or side-effect.
 *
 * Navigation to the additional photo information screen is suspended until the lifecycle
 * state reaches at least [Lifecycle.State.STARTED].
 *
 * @param event The UI event that needs to be resolved here.
 * @param resolvedPhotoSourceHandler Delegate that handles the requested [MealAnalysisPhotoSource].
 * @param onShowToast Callback that displays a toast with the supplied [ToastData].
 * @param lifecycle The lifecycle whose state is awaited before navigating to photo information.
 * @param navigateToPhotoInformation Callback that pushes the additional-photo-information screen.
 * @param navigateDishIdentification Callback that pushes the dish-identification screen.
 */
internal suspend fun handleMealAnalysisUiEvent(
    event: MealAnalysisUiEvent,
    resolvedPhotoSourceHandler: (MealAnalysisPhotoSource) -> Unit,
    onShowToast: (ToastData) -> Unit,
    lifecycle: Lifecycle,
    navigateToPhotoInformation: (AdditionalPhotoInformationRoute) -> Unit,
    navigateDishIdentification: (String) -> Unit,
) {
    // Only the photo-upload branch can suspend indefinitely, because it waits on the lifecycle
    // before navigating.
    when (event) {
        is MealAnalysisUiEvent.PhotoSourceRequested ->
            resolvedPhotoSourceHandler(event.source)

        is MealAnalysisUiEvent.ShowValidationMessage ->
            onShowToast(ToastData(event.message, ToastType.WARNING))

        is MealAnalysisUiEvent.DescriptionSuccessfullyConfirmed ->
            // Navigates on the immediate main dispatcher after a 1 ms delay.
            withContext(Dispatchers.Main.immediate) {
                // The delay suspends, so navigation runs in a later dispatch instead of inline
                // with this event's handling.
                delay(1.toDuration(DurationUnit.MILLISECONDS))
                navigateDishIdentification(event.mealAnalyzeId)
            }

        is MealAnalysisUiEvent.PhotoSuccessfullyUploaded -> {
            // Suspends until the state is at least STARTED, and returns at once if it already is.
            // If that state never comes, navigation never happens.
            lifecycle.currentStateFlow.first { it.isAtLeast(Lifecycle.State.STARTED) }
            // The route is built from the event's analysis id, dishes and image, in that order.
            navigateToPhotoInformation(
                AdditionalPhotoInformationRoute(
                    event.mealAnalyzeId,
                    event.dishesIdentifiedState,
                    event.boxes,
                ),
            )
        }
    }
}
