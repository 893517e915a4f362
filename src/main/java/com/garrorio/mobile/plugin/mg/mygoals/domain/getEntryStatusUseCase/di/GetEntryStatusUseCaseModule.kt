/*
 * Binds the use case in Koin as a single instance and includes the entry-status data module, so
 * that its repository can be resolved.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.di

import com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.di.entryStatusDataModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.GetEntryStatusUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.GetEntryStatusUseCaseImpl

import org.koin.dsl.module

/**
 * Domain module for [GetEntryStatusUseCase].
 */
val getEntryStatusUseCaseModule = module {
    includes(
        entryStatusDataModule
    )

    // Koin builds this instance on first request; get() must find a bound publisher in some loaded
    // module or resolution fails then.
    single<GetEntryStatusUseCase> {
        GetEntryStatusUseCaseImpl(
            entryStatusRepository = get(),
            myGoalsProgramStatePublisher = get()
        )
    }
}
