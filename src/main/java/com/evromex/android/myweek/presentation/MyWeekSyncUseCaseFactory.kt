package com.evromex.android.myweek.presentation

import a_plugin.DependencyScope
import a_plugin.InjectionParameters
import a_plugin.MyWeekRepository
import a_plugin.MyWeekSyncRangeRepository
import a_plugin.MyWeekSyncUseCase

class MyWeekSyncUseCaseFactory : Function2<DependencyScope, InjectionParameters, MyWeekSyncUseCase> {
    /**
     * Each call resolves MyWeekRepository and MyWeekSyncRangeRepository from the scope and passes
     * them in constructor order.
     */
    override operator fun invoke(p1: DependencyScope, p2: InjectionParameters): MyWeekSyncUseCase {
        val result = MyWeekSyncUseCase((p1.get<MyWeekRepository>()), (p1.get<MyWeekSyncRangeRepository>()))
        return result
    }
}
