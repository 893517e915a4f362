package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.GetOnboardingUseCaseState
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.take

internal suspend fun OnboardingMediatorImpl.collectOnboardingChapters() {
    // The first loaded (or failed) chapters state for programId is routed through
    // ChaptersStateCollector; a reset reloads and applies the chapters itself.
    getOnboardingChaptersUseCase(programId).filterNot { it is GetOnboardingUseCaseState.Loading }.take(1).collect(ChaptersStateCollector(this))
}
