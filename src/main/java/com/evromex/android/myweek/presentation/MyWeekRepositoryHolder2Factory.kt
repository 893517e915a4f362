/*
 * Koin definition factory that wraps the scope's MyWeekRepository in a new MyWeekRepositoryHolder2
 * on each invoke; the definition parameters are ignored.
 */
package com.evromex.android.myweek.presentation

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import a_plugin.MyWeekRepository
import a_plugin.MyWeekRepositoryHolder2

class MyWeekRepositoryHolder2Factory : Function2<Scope, ParametersHolder, MyWeekRepositoryHolder2> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): MyWeekRepositoryHolder2 {
        return MyWeekRepositoryHolder2(scope.get<MyWeekRepository>())
    }
}
