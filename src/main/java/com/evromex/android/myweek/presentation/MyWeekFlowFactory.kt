package com.evromex.android.myweek.presentation

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import a_plugin.MyWeekFlow
import a_plugin.MyWeekRepository

class MyWeekFlowFactory : Function2<Scope, ParametersHolder, MyWeekFlow> {
    /**
     * DailyPlanViewModel and DateRangeContext both request MyWeekFlow from the scope.
     */
    override operator fun invoke(p1: Scope, p2: ParametersHolder): MyWeekFlow {
        val result = MyWeekFlow((p1.get<MyWeekRepository>()))
        return result
    }
}
