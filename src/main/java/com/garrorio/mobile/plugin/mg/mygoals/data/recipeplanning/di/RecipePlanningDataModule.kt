/*
 * Binds RecipePlanningRepository to one shared RecipePlanningRepositoryImpl instance in a Koin
 * module.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository.RecipePlanningRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository.RecipePlanningRepositoryImpl

val recipePlanningDataModule: Module = module {
    single<RecipePlanningRepository> {
        // Each get() resolves its parameter by type from Koin, so all five dependencies must be
        // registered.
        RecipePlanningRepositoryImpl(get(), get(), get(), get(), get())
    }
}
