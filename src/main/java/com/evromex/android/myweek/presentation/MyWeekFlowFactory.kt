package com.evromex.android.myweek.presentation

import a_plugin.DependencyScope
import a_plugin.InjectionParameters
import a_plugin.MyWeekFlow
import a_plugin.MyWeekRepository

class MyWeekFlowFactory : Function2<DependencyScope, InjectionParameters, MyWeekFlow> {
    /**
     * DailyPlanViewModel and DateRangeContext both request MyWeekFlow from the scope.
     */
    override operator fun invoke(p1: DependencyScope, p2: InjectionParameters): MyWeekFlow {
        val result = MyWeekFlow((p1.get<MyWeekRepository>()))
        return result
    }
}
