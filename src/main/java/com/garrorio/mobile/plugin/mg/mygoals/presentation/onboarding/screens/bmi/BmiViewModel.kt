/*
 * Computes the BMI bracket and calorie target once, at construction, from data the mediator
 * supplies, and exposes them through a StateFlow. The mediator is read in property initialisers,
 * which run in declaration order, so input must stay above bracket and calorieDemand.
 * Primary-action and close-confirmation results go out as one-shot events on a SharedFlow with no
 * replay. The only state that changes later is the close-dialog flag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi

import androidx.lifecycle.ViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BmiViewModel(
    private val onboardingMediator: OnboardingMediator,
) : ViewModel() {
    private val bmiCalculator = BmiCalculator()
    private val calorieDemandCalculator = CalorieDemandCalculator()

    private val input: BmiInput = onboardingMediator.getBmiData()
    private val bracket: WeightBracket = WeightBracket.fromBmi(
        bmi = bmiCalculator.calculate(
            weightKg = input.weightKg,
            heightCm = input.heightCm,
        ),
    )
    private val calorieDemand: Int = calorieDemandCalculator.calculate(input)
    /**
     * A demand of 2300 kcal gives the range 1800..2000; brackets without showsCalorieTarget get
     * null.
     */
    private val calorieTargetRange: IntRange? = if (bracket.showsCalorieTarget) {
        IntRange(
            start = calorieDemand - 500,
            endInclusive = calorieDemand - 300,
        )
    } else null

    private val _state: MutableStateFlow<BmiUiState> = MutableStateFlow(
        BmiUiState(
            title = onboardingMediator.getChapterData()?.title.orEmpty(),
            progress = onboardingMediator.getChapterProgress(),
            bracket = bracket,
            calorieTargetRange = calorieTargetRange,
            showCloseDialog = false,
        ),
    )
    val state: StateFlow<BmiUiState> = _state.asStateFlow()

    /**
     * tryEmit always succeeds here; events sent with no active collector are lost, and a lagging
     * collector keeps only the newest.
     */
    private val _events: MutableSharedFlow<BmiUiEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<BmiUiEvent> = _events.asSharedFlow()

    fun onPrimaryActionClicked() {
        _events.tryEmit(
            if (state.value.bracket.canContinue) {
                BmiUiEvent.Continue
            } else {
                BmiUiEvent.SelectAnotherProgram
            },
        )
    }

    fun resetOnboarding() {
        onboardingMediator.resetOnboarding()
    }

    fun setShowCloseDialog(showDialog: Boolean) {
        _state.update { it.copy(showCloseDialog = showDialog) }
    }

    fun onCloseConfirm() {
        _events.tryEmit(BmiUiEvent.ConfirmCloseDialog)
        setShowCloseDialog(false)
    }
}
