/*
 * Registers the recipe-posting use case with Koin as one shared instance, built from the
 * FlexOptionsRepository that the included flex options data module provides.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postRecipeToFlexOptionsUseCase.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.di.flexOptionsDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository.FlexOptionsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postRecipeToFlexOptionsUseCase.PostRecipeToFlexOptionsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postRecipeToFlexOptionsUseCase.PostRecipeToFlexOptionsUseCaseImpl

internal val postRecipeToFlexOptionsUseCaseModule: Module = module {

    // Including the data module lets this module resolve FlexOptionsRepository on its own; without
    // it, the get call would fail unless another loaded module defined the repository.
    includes(flexOptionsDataModule)

    single<PostRecipeToFlexOptionsUseCase> {
        PostRecipeToFlexOptionsUseCaseImpl(
            flexOptionsRepository = get<FlexOptionsRepository>()
        )
    }
}
