package com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.di

import a_plugin.ad7
import a_plugin.hi3
import a_plugin.km0
import a_plugin.r6b
import a_plugin.ra6
import a_plugin.LocalizationService
import a_plugin.w6b
import a_plugin.x96
import a_plugin.z49
import com.garrorio.mobile.plugin.mg.mygoals.data.profile.di.profileRepositoryModule
import com.garrorio.mobile.plugin.mg.mygoals.data.profile.repository.ProfileRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.PostProfileUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.PostProfileUseCaseImpl

/**
 * The use case is built from ProfileRepository and LocalizationService, each looked up from this container with no
 * qualifier or parameters.
 */
val postProfileModule = ad7.t {
    // profileRepositoryModule is given before the factory that needs ProfileRepository.
    b(profileRepositoryModule)
    // Registers PostProfileUseCase as a singleton in the root scope
    val factory = hi3.e(
        km0(
            w6b.f,
            PostProfileUseCase::class,
            null,
            fun r6b.(_: z49): PostProfileUseCase = PostProfileUseCaseImpl(
                profileRepository = this.b(ProfileRepository::class, null, null),
                localizationService = this.b(LocalizationService::class, null, null),
            ),
            x96.Singleton,
            emptyList(),
        ),
        this,
    )
    if (a) {
        d(factory)
    }
    ra6(this, factory)
}
