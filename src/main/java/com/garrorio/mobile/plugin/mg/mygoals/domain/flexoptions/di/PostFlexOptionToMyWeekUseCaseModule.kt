/*
 * Koin module that includes flexOptionsDataModule and registers one shared
 * PostFlexOptionToMyWeekUseCase backed by its Impl class.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.di.flexOptionsDataModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.PostFlexOptionToMyWeekUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.PostFlexOptionToMyWeekUseCaseImpl

val postFlexOptionToMyWeekUseCaseModule: Module = module {
    includes(flexOptionsDataModule)
    // The definition is keyed by the interface type, so callers must inject
    // PostFlexOptionToMyWeekUseCase. Asking for the Impl class directly finds no definition.
    single<PostFlexOptionToMyWeekUseCase> { PostFlexOptionToMyWeekUseCaseImpl(get(), get()) }
}
