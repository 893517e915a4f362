package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

internal suspend fun OnboardingMediatorImpl.collectOnboardingChapters() {
    // Every chapters emission for programId is routed through ChaptersStateCollector.
    getOnboardingChaptersUseCase(programId).collect(ChaptersStateCollector(this))
}
