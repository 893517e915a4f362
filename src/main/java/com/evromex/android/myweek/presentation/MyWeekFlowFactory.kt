/*
 * Koin definition factory that constructs a new MyWeekFlow over the MyWeekRepository resolved from
 * the calling scope on each invoke.
 */
package com.evromex.android.myweek.presentation

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import a_plugin.MyWeekFlow
import a_plugin.MyWeekRepository

class MyWeekFlowFactory : Function2<Scope, ParametersHolder, MyWeekFlow> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): MyWeekFlow {
        return MyWeekFlow(scope.get<MyWeekRepository>())
    }
}
