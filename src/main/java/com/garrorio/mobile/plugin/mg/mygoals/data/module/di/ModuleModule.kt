/*
 * Registers a Koin module binding ModuleRepository to one shared ModuleRepositoryImpl, whose four
 * constructor dependencies Koin resolves from its graph.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.module.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.module.repository.ModuleRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.module.repository.ModuleRepositoryImpl

val moduleModule = module {
    single<ModuleRepository> {
        // Only the third argument names its type, HomeDocHeadersProvider; the other get() calls
        // infer theirs from the constructor's parameter types.
        ModuleRepositoryImpl(
            get(),
            get(),
            get<HomeDocHeadersProvider>(),
            get()
        )
    }
}
