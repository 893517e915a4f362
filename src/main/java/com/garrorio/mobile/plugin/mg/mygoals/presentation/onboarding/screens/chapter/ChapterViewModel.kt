/*
 * Holds the chapter screen's state and one-shot events, reading chapter data from
 * OnboardingMediator. The state is built once at construction and rebuilt each time the mediator's
 * setup state reports Ready. The intents either flip the dialog flag or emit events, which the
 * screen turns into navigation.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChapterViewModel(private val onboardingMediator: OnboardingMediator) : ViewModel() {

    /**
     * Built from the mediator straight away, so the first frame already has data if the mediator
     * is set up. It is internal so that SetupStateCollector can replace it, and it is declared
     * before init, which starts that collector.
     */
    internal val _state: MutableStateFlow<ChapterUiState> = MutableStateFlow(stateFor())
    val state: StateFlow<ChapterUiState> = _state.asStateFlow()

    /**
     * One extra buffer slot with DROP_OLDEST means tryEmit never fails or suspends. If two events
     * arrive before the screen collects them, only the newer one survives. An event emitted while
     * nothing is subscribed is discarded.
     */
    private val _events = MutableSharedFlow<ChapterUiEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<ChapterUiEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            onboardingMediator.setupState.collect(SetupStateCollector(this@ChapterViewModel))
        }
    }

    /**
     * Rebuilds the whole state from the mediator, defaulting missing data to empty strings and an
     * empty list. It always clears showCloseDialog, so a rebuild while the dialog is open hides
     * it.
     */
    internal fun stateFor(): ChapterUiState {
        val data = onboardingMediator.getChapterData()
        return ChapterUiState(
            headline = data?.headline.orEmpty(),
            tagline = data?.tagline.orEmpty(),
            chapters = onboardingMediator.getChapters().orEmpty(),
            activeIndex = onboardingMediator.getChapterProgress().chapterIndex,
            showCloseDialog = false,
        )
    }

    // Intents ---------------------------------------------------------------------------------

    /** Toggles the visibility of the close-confirmation dialog overlay. */
    fun setShowCloseDialog(show: Boolean) {
        _state.update { it.copy(showCloseDialog = show) }
    }

    /** Emits [ChapterUiEvent.Continue]. */
    fun onContinueClicked() {
        _events.tryEmit(ChapterUiEvent.Continue)
    }

    /** Emits [ChapterUiEvent.ConfirmCloseDialog] and hides the close-confirmation dialog. */
    fun onCloseConfirm() {
        _events.tryEmit(ChapterUiEvent.ConfirmCloseDialog)
        setShowCloseDialog(false)
    }

    fun resetOnboarding() {
        onboardingMediator.resetOnboarding()
    }
}
