/*
 * Binds RefreshEventDispatcher to RefreshEventDispatcherImpl in Koin.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di

import org.koin.core.module.Module
import org.koin.dsl.module
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcherImpl

public val refreshEventDispatcherModule: Module = module {

    // A single instance means every dispatcher and observer shares one event flow.
    single<RefreshEventDispatcher> {
        RefreshEventDispatcherImpl()
    }

}
