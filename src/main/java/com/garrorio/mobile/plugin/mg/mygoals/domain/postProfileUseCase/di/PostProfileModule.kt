package com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.di

import org.koin.core.module.Module
import org.koin.dsl.module

import a_plugin.LocalizationService

import com.garrorio.mobile.plugin.mg.mygoals.data.profile.di.profileRepositoryModule
import com.garrorio.mobile.plugin.mg.mygoals.data.profile.repository.ProfileRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.PostProfileUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.PostProfileUseCaseImpl

/**
 * The use case is built from ProfileRepository and LocalizationService, each looked up from this container with no
 * qualifier or parameters.
 */
val postProfileModule: Module = module {
    // profileRepositoryModule is given before the factory that needs ProfileRepository.
    includes(profileRepositoryModule)
    // Registers PostProfileUseCase as a singleton in the root scope
    single<PostProfileUseCase> {
        PostProfileUseCaseImpl(
            profileRepository = get<ProfileRepository>(),
            localizationService = get<LocalizationService>(),
        )
    }
}
