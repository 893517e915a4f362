/*
 * Registers a Koin singleton for PostOnboardingAnswersUseCase, built from an OnboardingRepository
 * that the included onboarding data module supplies.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.di.onboardingDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.repository.OnboardingRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.PostOnboardingAnswersUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.PostOnboardingAnswersUseCaseImpl

val postOnboardingAnswersUseCaseModule = module {
    // Including the data module lets get() below resolve OnboardingRepository without callers
    // loading that module themselves.
    includes(
        onboardingDataModule
    )

    // single builds one instance on first lookup and returns it for every later request.
    single<PostOnboardingAnswersUseCase> {
        val onboardingRepository: OnboardingRepository = get()

        PostOnboardingAnswersUseCaseImpl(
            onboardingRepository = onboardingRepository
        )
    }
}
