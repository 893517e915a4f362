package com.evromex.android.myweek.presentation

import a_plugin.Clock4
import a_plugin.ClockProvider
import a_plugin.DependencyScope
import a_plugin.InjectionParameters

class ClockProviderFactory : Function2<DependencyScope, InjectionParameters, ClockProvider> {
    /**
     * Each call builds a new ClockProvider around whatever Clock4 the scope resolves.
     */
    override operator fun invoke(p1: DependencyScope, p2: InjectionParameters): ClockProvider {
        val result = ClockProvider((p1.get<Clock4>()))
        return result
    }
}
