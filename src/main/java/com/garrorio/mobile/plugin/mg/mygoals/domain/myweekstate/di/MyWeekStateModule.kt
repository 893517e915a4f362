package com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStatePublisherImpl

/**
 * The publisher is built at load time (createdAtStart), so whatever get() resolves must already be
 * registered by then.
 */
val myWeekStateModule: Module = module {
    // Singleton in the root scope, created when the module is loaded
    single<MyWeekStatePublisher>(createdAtStart = true) { MyWeekStatePublisherImpl(get()) }
}
