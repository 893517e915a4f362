/*
 * Koin module that binds ProfileRepository to a single shared ProfileRepositoryImpl instance.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.profile.di

import com.garrorio.mobile.plugin.mg.mygoals.data.profile.repository.ProfileRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.profile.repository.ProfileRepositoryImpl
import org.koin.dsl.module

val profileRepositoryModule = module {
    single<ProfileRepository> {
        // Each get() resolves one constructor argument by type from Koin.
        ProfileRepositoryImpl(get(), get(), get(), get())
    }
}
