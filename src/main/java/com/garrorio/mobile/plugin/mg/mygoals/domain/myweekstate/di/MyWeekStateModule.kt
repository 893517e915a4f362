package com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.di

import a_plugin.ModuleGraph
import a_plugin.eagerSingle
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStatePublisherImpl

/**
 * eagerSingle builds the publisher at load time, so whatever get() resolves must already be
 * registered by then.
 */
val myWeekStateModule: ModuleGraph = module {
    // Singleton in the root scope, created when the module is loaded
    eagerSingle<MyWeekStatePublisher> { MyWeekStatePublisherImpl(get()) }
}
