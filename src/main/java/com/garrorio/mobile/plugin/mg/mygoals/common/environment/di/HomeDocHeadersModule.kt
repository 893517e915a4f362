package com.garrorio.mobile.plugin.mg.mygoals.common.environment.di

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * One HomeDocHeadersProvider and one TimeZoneProvider for the whole plugin, so the time zone a
 * screen sets is the one every repository sends.
 */
val homeDocHeadersModule: Module = module(moduleDeclaration = ::declareModule)

fun declareModule(module: Module) {
    module.single { HomeDocHeadersProvider() }
    module.single { createTimeZoneProvider(this, it) }
}

fun createTimeZoneProvider(scope: Scope, parameters: ParametersHolder): TimeZoneProvider = TimeZoneProvider()
