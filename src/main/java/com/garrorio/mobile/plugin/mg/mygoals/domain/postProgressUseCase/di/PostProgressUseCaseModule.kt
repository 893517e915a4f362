/*
 * Registers, as a Koin single, the PostProgressUseCase implementation, built from a
 * ProgramsRepository and a RefreshEventDispatcher that it resolves from the container. The two
 * included modules are loaded whenever this one is.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.di

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.PostProgressUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.PostProgressUseCaseImpl
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule

import org.koin.dsl.module

val postProgressUseCaseModule = module {
    includes(
        programsModule,
        refreshEventDispatcherModule,
    )
    // A single is created on first request and the same instance is then handed to every caller.
    single<PostProgressUseCase> {
        PostProgressUseCaseImpl(get<ProgramsRepository>(), get<RefreshEventDispatcher>())
    }
}
