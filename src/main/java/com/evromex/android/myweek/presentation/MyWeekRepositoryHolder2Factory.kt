package com.evromex.android.myweek.presentation

import a_plugin.DependencyScope
import a_plugin.InjectionParameters
import a_plugin.MyWeekRepository
import a_plugin.MyWeekRepositoryHolder2

class MyWeekRepositoryHolder2Factory : Function2<DependencyScope, InjectionParameters, MyWeekRepositoryHolder2> {
    /**
     * Holder2 and Holder both wrap MyWeekRepository; MyWeekViewModel asks for both of them.
     */
    override operator fun invoke(p1: DependencyScope, p2: InjectionParameters): MyWeekRepositoryHolder2 {
        val result = MyWeekRepositoryHolder2((p1.get<MyWeekRepository>()))
        return result
    }
}
