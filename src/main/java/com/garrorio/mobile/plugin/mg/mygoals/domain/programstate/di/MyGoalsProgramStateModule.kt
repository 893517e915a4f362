package com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.di

import a_plugin.RatingSourceFactory
import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStatePublisherImpl
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule

public val myGoalsProgramStateModule: Module = module {
    includes(programsModule, refreshEventDispatcherModule)
    // Registers the publisher as a singleton that is always created at start.
    single<MyGoalsProgramStatePublisher>(createdAtStart = true) {
        // The publisher needs only RatingSourceFactory, resolved without a qualifier or parameters.
        MyGoalsProgramStatePublisherImpl(get<RatingSourceFactory>())
    }
}
