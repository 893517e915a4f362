/*
 * Koin definition factory that wraps the scope's MyWeekRepository in a new MyWeekRepositoryHolder
 * on each invoke; the definition parameters are ignored.
 */
package com.evromex.android.myweek.presentation

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import a_plugin.MyWeekRepository
import a_plugin.MyWeekRepositoryHolder

class MyWeekRepositoryHolderFactory : Function2<Scope, ParametersHolder, MyWeekRepositoryHolder> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): MyWeekRepositoryHolder {
        return MyWeekRepositoryHolder(scope.get<MyWeekRepository>())
    }
}
