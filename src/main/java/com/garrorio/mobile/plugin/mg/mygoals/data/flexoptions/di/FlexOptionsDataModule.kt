/*
 * Registers a Koin module that binds the FlexOptionsRepository interface to one shared
 * FlexOptionsRepositoryImpl instance.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.di

import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository.FlexOptionsRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository.FlexOptionsRepositoryImpl

import org.koin.dsl.module

val flexOptionsDataModule = module {
    // Each get() resolves one constructor argument by type from the Koin graph.
    single<FlexOptionsRepository> { FlexOptionsRepositoryImpl(get(), get(), get(), get(), get()) }
}
