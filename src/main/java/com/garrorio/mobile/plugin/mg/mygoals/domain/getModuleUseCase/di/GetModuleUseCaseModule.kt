/*
 * Registers GetModuleUseCaseImpl with Koin as the GetModuleUseCase.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.di

import com.garrorio.mobile.plugin.mg.mygoals.data.module.di.moduleModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.GetModuleUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.GetModuleUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val getModuleUseCaseModule : Module = module {
    includes(moduleModule)
    // One shared instance, created on first request; get() resolves the ModuleRepository from the
    // included moduleModule.
    single<GetModuleUseCase>(createdAtStart = false) {
        GetModuleUseCaseImpl(get())
    }
}
