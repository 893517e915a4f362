/*
 * Runs the meal analysis screen: the UI calls the public handlers, which update one
 * MealAnalysisUiState in a StateFlow and send one-off events through a SharedFlow. An analysis can
 * start from a photo via onPhotoSelected or from the typed description via onContinueClicked. Each
 * path collects its use case's Loading, Success and Failure states into the UI state and emits an
 * event on success. The chosen photo is kept privately and only decides whether a validation
 * message is needed. On creation the device time zone is posted to the profile in the background.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.PostProfileUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase.StartMealAnalysisDescriptionUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase.StartMealAnalysisDescriptionUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.StartMealAnalysisPhotoUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.StartMealAnalysisPhotoUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoSource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisUiState

import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MealAnalysisViewModel(
    private val startMealAnalysisDescriptionUseCase: StartMealAnalysisDescriptionUseCase,
    private val postProfileUseCase: PostProfileUseCase,
    private val startMealAnalysisPhotoUseCase: StartMealAnalysisPhotoUseCase
) : ViewModel() {

    companion object {
        private const val VALIDATION_MESSAGE = "Please add a photo or describe your meal before continuing."
    }

    private val _state = MutableStateFlow(MealAnalysisUiState())
    val state: StateFlow<MealAnalysisUiState> = _state.asStateFlow()

    /**
     * There is no replay and one extra buffer slot that drops the oldest entry, so emit never
     * suspends. An event emitted while nothing collects is lost, and a slow collector sees only
     * the newest of several queued events.
     */
    private val _events = MutableSharedFlow<MealAnalysisUiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<MealAnalysisUiEvent> = _events.asSharedFlow()

    /**
     * Set when a photo is chosen and cleared when its analysis fails; it is read only by
     * emitValidationMessageIfNeeded.
     */
    private var selectedPhotoData: MealAnalysisPhotoData? = null

    init {
        // Sends the device time zone to the profile in the background.
        val timeZone = TimeZone.getDefault().id
        viewModelScope.launch {
            withContext(Dispatchers.IO) { postProfileUseCase(timeZone = timeZone!!) }
        }
        // This runs without waiting for the profile call launched above, which completes
        // independently.
        _state.update { it.copy(isAnalyzing = false) }
    }

    fun onDescriptionChanged(newDescription: String) {
        // The description is capped at 100 characters.
        val trimmedDescription = newDescription.take(100)

        _state.update {
            it.copy(
                description = trimmedDescription,
                isContinueEnabled = computeContinueEnabled(trimmedDescription)
            )
        }
    }

    fun onUploadPhotoClicked() {
        _state.update { currentState ->
            currentState.copy(isPhotoSourceSheetVisible = true)
        }
    }

    /**
     * The sheet is hidden synchronously, and the chosen source then goes out as an event for the
     * UI to act on.
     */
    fun onPhotoSourceSelected(source: MealAnalysisPhotoSource) {
        _state.update { currentState ->
            currentState.copy(isPhotoSourceSheetVisible = false)
        }

        viewModelScope.launch {
            _events.emit(MealAnalysisUiEvent.PhotoSourceRequested(source))
        }
    }

    fun onPhotoSourceSheetDismissed() {
        _state.update { currentState ->
            currentState.copy(isPhotoSourceSheetVisible = false)
        }
    }

    /**
     * The error strings are passed through to the use case, whose Failure carries the message to
     * show. The preview URL is stored only once the use case reports Loading.
     */
    fun onPhotoSelected(
        photoPreviewUrl: String,
        photoData: MealAnalysisPhotoData,
        errorNoMealDetected: String,
        errorPhotoUploadFailed: String,
        errorGeneric: String
    ) {
        selectedPhotoData = photoData
        viewModelScope.launch {
            // Only obtaining the flow runs on the IO dispatcher; collect runs in the launching
            // coroutine's context, so state updates happen there.
            withContext(Dispatchers.IO) {
                startMealAnalysisPhotoUseCase(photoData.bytes, errorNoMealDetected, errorPhotoUploadFailed, errorGeneric)
            }.collect { uiState ->
                when (uiState) {
                    StartMealAnalysisPhotoUseCaseState.Loading -> {
                        _state.update { currentState ->
                            currentState.copy(
                                photoPreviewUrl = photoPreviewUrl,
                                isLoading = true,
                            )
                        }
                    }

                    is StartMealAnalysisPhotoUseCaseState.Failure -> {
                        // Clearing the photo makes later validation treat the screen as having no
                        // photo again.
                        selectedPhotoData = null
                        _state.update { currentState ->
                            currentState.copy(
                                photoPreviewUrl = null,
                                isLoading = false,
                                errorMessage = uiState.message,
                            )
                        }
                    }

                    is StartMealAnalysisPhotoUseCaseState.Success -> {
                        _state.update { currentState ->
                            currentState.copy(
                                isLoading = false,
                                isAnalyzing = false
                            )
                        }

                        // Carries the analysis id, the identified dishes and the image boxes to
                        // whoever handles the next step.
                        _events.emit(
                            MealAnalysisUiEvent.PhotoSuccessfullyUploaded(
                                mealAnalyzeId = uiState.mealAnalysisId,
                                dishesIdentifiedState = uiState.identify.dishes,
                                boxes = uiState.identify.image
                            )
                        )
                    }
                }
            }
        }
    }

    fun onContinueClicked(
        errorGeneric: String,
    ) {
        submitMeal(errorGeneric)
    }

    private fun submitMeal(errorGeneric: String) {
        // Read once; this snapshot's description is what gets analysed, even if the text changes
        // while the request runs.
        val currentState = state.value

        // isAnalyzing is set synchronously below, before the coroutine starts, so a second click
        // during analysis is rejected here, and leaves the mark to the running analysis.
        if (!currentState.isContinueEnabled || currentState.isAnalyzing) {
            // With a blank description and no photo, the validation message is emitted. With a
            // blank description but a selected photo, this returns silently, since only the
            // description enables Continue.
            emitValidationMessageIfNeeded(currentState)
            return
        }

        // Clears any previous genericError so a new attempt starts without a stale error.
        _state.update { it.copy(isAnalyzing = true, genericError = null) }

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                startMealAnalysisDescriptionUseCase(currentState.description, errorGeneric)
            }.collect { useCaseState ->
                when (useCaseState) {
                    // Keeps isAnalyzing true while loading, so repeated clicks stay rejected by
                    // the guard above.
                    StartMealAnalysisDescriptionUseCaseState.Loading -> {
                        _state.update { it.copy(isAnalyzing = true) }
                    }

                    is StartMealAnalysisDescriptionUseCaseState.Success -> {
                        _state.update { it.copy(isLoading = false, isAnalyzing = false) }
                        _events.emit(MealAnalysisUiEvent.DescriptionSuccessfullyConfirmed(mealAnalyzeId = useCaseState.mealAnalysisId))
                    }

                    is StartMealAnalysisDescriptionUseCaseState.Failure -> {
                        // Failures land in errorMessage, not genericError, so
                        // onErrorMessageConsumed is what clears them.
                        _state.update { it.copy(isLoading = false, isAnalyzing = false, errorMessage = useCaseState.message) }
                    }
                }
            }
        }
    }

    /**
     * Called by the UI after showing the generic error, so the error is not shown again.
     */
    fun onGenericErrorDismissed() {
        _state.update { it.copy(genericError = null) }
    }

    /**
     * Called by the UI after showing errorMessage, so the message is not shown again.
     */
    fun onErrorMessageConsumed() {
        _state.update { it.copy(errorMessage = null) }
    }

    /**
     * Only the description counts here, so a selected photo never enables Continue; for example, "
     * " gives false and "rice" gives true.
     */
    private fun computeContinueEnabled(description: String): Boolean {
        return description.isNotBlank()
    }

    private fun emitValidationMessageIfNeeded(currentState: MealAnalysisUiState) {
        val hasDescription = currentState.description.isNotBlank()
        val hasPhoto = selectedPhotoData != null

        // The message is sent only when both the description and the photo are missing.
        if (hasDescription || hasPhoto) {
            return
        }

        // Emission happens in a coroutine because emit is a suspending call. With the buffer
        // configured above, it does not wait on collectors.
        viewModelScope.launch {
            _events.emit(MealAnalysisUiEvent.ShowValidationMessage(VALIDATION_MESSAGE))
        }
    }
}
