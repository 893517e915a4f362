/*
 * Registers one shared ProgramRefreshStore in Koin, so every injection point receives the same
 * event stream.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.di

import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.ProgramRefreshStore
import org.koin.dsl.module

val programRefreshModule = module {
    single { ProgramRefreshStore() }
}
