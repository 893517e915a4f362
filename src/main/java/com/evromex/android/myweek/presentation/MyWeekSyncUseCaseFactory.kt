/*
 * Koin definition factory that builds a MyWeekSyncUseCase from the scope's MyWeekRepository and
 * MyWeekSyncRangeRepository, passed in that constructor order; the parameters are not read.
 */
package com.evromex.android.myweek.presentation

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import a_plugin.MyWeekRepository
import a_plugin.MyWeekSyncRangeRepository
import a_plugin.MyWeekSyncUseCase

class MyWeekSyncUseCaseFactory : Function2<Scope, ParametersHolder, MyWeekSyncUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): MyWeekSyncUseCase {
        return MyWeekSyncUseCase(scope.get<MyWeekRepository>(), scope.get<MyWeekSyncRangeRepository>())
    }
}
