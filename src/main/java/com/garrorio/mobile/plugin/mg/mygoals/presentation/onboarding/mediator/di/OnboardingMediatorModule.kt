/*
 * Wires the onboarding mediator into Koin. The module pulls in the use-case and program-refresh
 * modules the mediator needs and keeps one app-wide completion store. It builds the mediator
 * inside a named onboarding scope, so each scope instance gets its own mediator while all of them
 * share the same store.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.di

import com.garrorio.mobile.plugin.mg.mygoals.domain.activateProgramUseCase.di.activateProgramUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase.di.deleteOnboardingUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.di.getOnboardingUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.di.postOnboardingAnswersUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingCompletionStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediatorImpl
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.di.programRefreshModule

import org.koin.core.qualifier.named
import org.koin.dsl.module

val onboardingMediatorModule = module {
    // Including these modules lets every get() in the mediator factory resolve without callers
    // registering the use cases or refresh store separately.
    includes(
        getOnboardingUseCaseModule,
        postOnboardingAnswersUseCaseModule,
        deleteOnboardingUseCaseModule,
        activateProgramUseCaseModule,
        programRefreshModule,
    )
    // Declared as single outside the scope, the store outlives any onboarding scope and is shared
    // by every mediator created from it.
    single { OnboardingCompletionStore() }
    // A scoped definition is built once per scope instance and then reused, so a parameter passed
    // on a later lookup in the same scope does not replace the first program id.
    scope(named("onboarding")) {
        // The first definition parameter is the String id the mediator is created for
        scoped<OnboardingMediator> { params ->
            OnboardingMediatorImpl(
                programId = params.get(),
                getOnboardingChaptersUseCase = get(),
                postOnboardingAnswersUseCase = get(),
                deleteOnboardingUseCase = get(),
                activateProgramUseCase = get(),
                onboardingCompletionStore = get(),
                programRefreshStore = get(),
            )
        }
    }
}
