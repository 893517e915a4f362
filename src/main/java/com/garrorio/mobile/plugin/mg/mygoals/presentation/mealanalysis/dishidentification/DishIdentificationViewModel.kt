/*
 * Loads one meal analysis by its id into a single UI state flow and lets the user toggle the
 * home-cooked flag, pick a photo and confirm. On confirm, a pending photo is uploaded first, and
 * the meal is logged only after that upload succeeds. Log success and upload failure are sent as
 * one-shot events over a buffered channel, kept apart from the state. The showLoadingButton flag
 * is shared by all three flows and doubles as the guard against starting a second confirm while
 * one is running.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.GetMealAnalysisUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.GetMealAnalysisUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.logMealAnalysisUseCase.LogMealAnalysisUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.logMealAnalysisUseCase.LogMealAnalysisUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.uploadMealAnalysisPhotoUseCase.UploadMealAnalysisPhotoUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.uploadMealAnalysisPhotoUseCase.UploadMealAnalysisPhotoUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.NavigationEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.UiMealAnalysisState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.toUiMealAnalysisState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * mealAnalysisId is fixed for the instance and is the key for the load, the upload and the log
 * calls.
 */
class DishIdentificationViewModel(
    private val getMealAnalysisUseCase: GetMealAnalysisUseCase,
    private val logMealAnalysisUseCase: LogMealAnalysisUseCase,
    private val uploadMealAnalysisPhotoUseCase: UploadMealAnalysisPhotoUseCase,
    private val mealAnalysisId: String,
) : ViewModel() {

    /**
     * Starts with isLoading true, so the screen shows loading before the use case emits anything.
     */
    private val _uiState = MutableStateFlow(UiMealAnalysisState(isLoading = true))
    val state: StateFlow<UiMealAnalysisState> = _uiState.asStateFlow()

    /**
     * Buffered, so send suspends only when the buffer is full; receiveAsFlow hands each event to
     * just one collector, so an event is consumed once rather than replayed.
     */
    private val _navigationEvent = Channel<NavigationEvent>(Channel.BUFFERED)
    val navigationEvent = _navigationEvent.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Only obtaining the flow runs on IO; the collect below runs in the launch's own
            // context.
            val response: Flow<GetMealAnalysisUseCaseState> = withContext(Dispatchers.IO) {
                getMealAnalysisUseCase.invoke(mealAnalysisId)
            }
            // Consecutive equal states are dropped, so a repeated Loading does not trigger another
            // update.
            response.distinctUntilChanged().collect { state ->
                when (state) {
                    is GetMealAnalysisUseCaseState.Loading -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }

                    is GetMealAnalysisUseCaseState.Failure -> {
                        _uiState.update {
                            it.copy(
                                errorMessage = state.message,
                                isLoading = false
                            )
                        }
                    }

                    is GetMealAnalysisUseCaseState.Success -> {
                        // Assigns a whole new state instead of copying, so values set earlier on
                        // this screen, such as the home-cooked toggle or a selected photo, are not
                        // carried over by this line.
                        _uiState.value = state.mealAnalysisResponse.toUiMealAnalysisState(false)
                    }
                }
            }
        }
    }

    /**
     * Reads isHomeCooked at call time, so a toggle made after the log starts is not sent.
     */
    private suspend fun logMealAnalysis(timestamp: String) {
        val isHomeCooked = _uiState.value.isHomeCooked
        logMealAnalysisUseCase.invoke(
            mealAnalysisId = mealAnalysisId,
            timestamp = timestamp,
            isHomeCooked = isHomeCooked
        ).distinctUntilChanged().collect { state ->
            when (state) {
                is LogMealAnalysisUseCaseState.Loading -> {
                    // Setting this makes handleHomeCooked return early until the flag is cleared
                    // again.
                    _uiState.update { it.copy(showLoadingButton = true) }
                }

                is LogMealAnalysisUseCaseState.Failure -> {
                    // Clearing the flag lets the user retry the confirm.
                    _uiState.update {
                        it.copy(
                            errorMessage = state.message,
                            showLoadingButton = false
                        )
                    }
                }

                is LogMealAnalysisUseCaseState.Success -> {
                    // showLoadingButton is left true here, so a second confirm stays blocked after
                    // a successful log.
                    _navigationEvent.send(NavigationEvent.Continue)
                }
            }
        }
    }

    /**
     * onSuccess runs only after a Success emission; on Failure it is skipped and the error goes
     * out as an event instead of into errorMessage.
     */
    private suspend fun uploadSelectedPhoto(
        photoData: MealAnalysisPhotoData,
        errorImageUploadFailed: String,
        errorGeneric: String,
        onSuccess: suspend () -> Unit,
    ) {
        val response = withContext(Dispatchers.IO) {
            uploadMealAnalysisPhotoUseCase.invoke(
                mealAnalysisId = mealAnalysisId,
                photo = photoData.bytes,
                errorImageUploadFailed = errorImageUploadFailed,
                errorGeneric = errorGeneric
            )
        }

        response.distinctUntilChanged().collect { state ->
            when (state) {
                UploadMealAnalysisPhotoUseCaseState.Loading -> {
                    _uiState.update { it.copy(showLoadingButton = true) }
                }

                is UploadMealAnalysisPhotoUseCaseState.Success -> {
                    // A local preview already shown is kept over the uploaded image. Clearing
                    // photoData means a retry logs without uploading again, and the flag stays
                    // true because logging follows.
                    _uiState.update { currentState ->
                        currentState.copy(
                            image = state.image,
                            photoPreviewUrl = currentState.photoPreviewUrl ?: state.image,
                            photoData = null,
                            showLoadingButton = true
                        )
                    }
                    onSuccess()
                }

                is UploadMealAnalysisPhotoUseCaseState.Failure -> {
                    // Fall back to the last uploaded image as preview
                    _uiState.update {
                        it.copy(
                            photoPreviewUrl = it.image,
                            photoData = null,
                            showLoadingButton = false
                        )
                    }
                    // The error travels through the event channel, not through errorMessage in the
                    // state.
                    _navigationEvent.send(NavigationEvent.Error(state.message))
                }
            }
        }
    }

    @OptIn(ExperimentalTime::class)
    fun handleHomeCooked(
        errorGeneric: String,
    ) {
        // Ignores taps while an upload or log is in progress.
        if (_uiState.value.showLoadingButton) return
        viewModelScope.launch {
            // Start of the current UTC day as a local date-time string
            val timeZone = TimeZone.UTC
            val today = Clock.System.now()
                .toLocalDateTime(timeZone).date
            // If now is 15:30 UTC, the date part is kept and the time becomes 00:00, so toString
            // yields the ISO form ending in T00:00.
            val editedMealTimestamp = today.atStartOfDayIn(timeZone)
                .toLocalDateTime(timeZone)
                .toString()

            val photoData = _uiState.value.photoData
            // A photo is pending only after onPhotoSelected and before an upload completes or
            // fails.
            if (photoData != null) {
                uploadSelectedPhoto(
                    photoData = photoData,
                    errorImageUploadFailed = errorGeneric,
                    errorGeneric = errorGeneric,
                ) {
                    logMealAnalysis(
                        timestamp = editedMealTimestamp
                    )
                }
            } else {
                logMealAnalysis(
                    timestamp = editedMealTimestamp
                )
            }
        }
    }

    fun onHomeCookedChanged() {
        // Each call flips the flag, so two calls restore the original value.
        val isHomeCooked = !_uiState.value.isHomeCooked
        _uiState.value = _uiState.value.copy(
            isHomeCooked = isHomeCooked
        )
    }

    /**
     * Stores the preview URI for display and the bytes for a later upload; clearing
     * showLoadingButton re-enables handleHomeCooked even after an earlier failure.
     */
    fun onPhotoSelected(previewUri: String, data: MealAnalysisPhotoData) {
        _uiState.update {
            it.copy(
                photoPreviewUrl = previewUri,
                photoData = data,
                showLoadingButton = false,
            )
        }
    }
}
