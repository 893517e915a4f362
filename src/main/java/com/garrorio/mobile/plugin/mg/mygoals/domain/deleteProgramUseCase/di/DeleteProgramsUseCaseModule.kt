/*
 * Registers the delete use case in Koin as a single shared instance. It includes the programs and
 * refresh-dispatcher modules so that the repository and dispatcher dependencies can resolve.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.di

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.DeleteProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.DeleteProgramUseCaseImpl
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule
import org.koin.dsl.module

internal val deleteProgramUseCaseModule = module {
    includes(programsModule, refreshEventDispatcherModule)
    // Every injection of DeleteProgramUseCase receives this same instance.
    single<DeleteProgramUseCase> {
        DeleteProgramUseCaseImpl(
            programsRepository = get(),
            refreshEventDispatcher = get(),
            myGoalsProgramStatePublisher = get()
        )
    }
}
