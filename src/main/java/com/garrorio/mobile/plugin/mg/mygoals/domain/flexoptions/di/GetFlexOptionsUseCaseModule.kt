/*
 * Koin wiring that binds GetFlexOptionsUseCase to one shared GetFlexOptionsUseCaseImpl, and
 * includes flexOptionsDataModule so its definitions load with this module and are there to resolve
 * the constructor's single get().
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.di.flexOptionsDataModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.getFlexOptions.GetFlexOptionsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.getFlexOptions.GetFlexOptionsUseCaseImpl

val getFlexOptionsUseCaseModule: Module = module {
    includes(flexOptionsDataModule)
    single<GetFlexOptionsUseCase> { GetFlexOptionsUseCaseImpl(get()) }
}
