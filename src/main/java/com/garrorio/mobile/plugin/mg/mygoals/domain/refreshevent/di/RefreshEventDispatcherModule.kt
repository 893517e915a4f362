package com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di

import a_plugin.ad7
import a_plugin.ir7
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcherImpl

public val refreshEventDispatcherModule: ir7 = ad7.t {

    // Each RefreshEventDispatcherImpl holds its own stream, so dispatchers and observers must
    // share this one instance.
    single<RefreshEventDispatcher> {
        RefreshEventDispatcherImpl()
    }

}
