/*
 * Registers a Koin module that provides EntryStatusRepository as one shared
 * EntryStatusRepositoryImpl instance.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.repository.EntryStatusRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.repository.EntryStatusRepositoryImpl

val entryStatusDataModule = module {
    single<EntryStatusRepository> {
        // Koin resolves each get() by the constructor parameter's type, so all five dependencies
        // must be registered in some loaded module.
        EntryStatusRepositoryImpl(get(), get(), get(), get(), get())
    }
}
