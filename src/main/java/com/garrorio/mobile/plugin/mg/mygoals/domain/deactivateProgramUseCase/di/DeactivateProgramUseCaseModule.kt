/*
 * Registers a Koin module that provides one shared DeactivateProgramUseCase and pulls in the
 * programs and refresh-event dispatcher modules, so their definitions load with it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deactivateProgramUseCase.di

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.deactivateProgramUseCase.DeactivateProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deactivateProgramUseCase.DeactivateProgramUseCaseImpl
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule

import org.koin.dsl.module

val deactivateProgramUseCaseModule = module {
    includes(programsModule, refreshEventDispatcherModule)
    // Each get() is resolved by Koin from the type of the matching constructor parameter.
    single<DeactivateProgramUseCase> { DeactivateProgramUseCaseImpl(get(), get(), get()) }
}
