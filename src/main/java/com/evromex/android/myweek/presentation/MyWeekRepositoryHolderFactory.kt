package com.evromex.android.myweek.presentation

import a_plugin.DependencyScope
import a_plugin.InjectionParameters
import a_plugin.MyWeekRepository
import a_plugin.MyWeekRepositoryHolder

class MyWeekRepositoryHolderFactory : Function2<DependencyScope, InjectionParameters, MyWeekRepositoryHolder> {
    /**
     * Single-argument wrapper over MyWeekRepository, requested by MyWeekViewModel alongside
     * MyWeekRepositoryHolder2.
     */
    override operator fun invoke(p1: DependencyScope, p2: InjectionParameters): MyWeekRepositoryHolder {
        val result = MyWeekRepositoryHolder((p1.get<MyWeekRepository>()))
        return result
    }
}
