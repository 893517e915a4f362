/*
 * Registers a single ReturnToRootNavigationStore with Koin so every injection point shares one
 * return-to-root flag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.di

import org.koin.dsl.module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.ReturnToRootNavigationStore

internal val navigationCoordinationModule = module {
    single {
        ReturnToRootNavigationStore()
    }
}
