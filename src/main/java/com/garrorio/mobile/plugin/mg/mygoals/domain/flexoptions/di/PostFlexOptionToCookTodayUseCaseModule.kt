/*
 * Declares the Koin module for PostFlexOptionToCookTodayUseCase, including flexOptionsDataModule
 * so its definitions load along with this one.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.di.flexOptionsDataModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToCookTodayUseCase.PostFlexOptionToCookTodayUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToCookTodayUseCase.PostFlexOptionToCookTodayUseCaseImpl

val postFlexOptionToCookTodayUseCaseModule: Module = module {
    includes(flexOptionsDataModule)
    // Both get() calls resolve by the constructor's parameter types. If either type has no
    // definition in a loaded module, Koin fails when the instance is first requested.
    single<PostFlexOptionToCookTodayUseCase> { PostFlexOptionToCookTodayUseCaseImpl(get(), get()) }
}
