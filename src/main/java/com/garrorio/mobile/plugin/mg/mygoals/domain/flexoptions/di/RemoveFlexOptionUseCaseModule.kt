/*
 * Koin module that brings in the flex options data and refresh event dispatcher modules. It binds
 * RemoveFlexOptionUseCase to a single RemoveFlexOptionUseCaseImpl built from two injected
 * dependencies.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.di.flexOptionsDataModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.removeFlexOptions.RemoveFlexOptionUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.removeFlexOptions.RemoveFlexOptionUseCaseImpl
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule

val removeFlexOptionsUseCaseModule: Module = module {
    includes(
        flexOptionsDataModule, refreshEventDispatcherModule
    )
    // With single, Koin creates the instance on the first request and hands that same object to
    // every later injection.
    single<RemoveFlexOptionUseCase> { RemoveFlexOptionUseCaseImpl(get(), get()) }
}
