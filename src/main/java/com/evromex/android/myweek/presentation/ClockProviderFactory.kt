/*
 * Koin definition factory that builds a ClockProvider around the Clock4 resolved from the calling
 * scope; the parameters are not read.
 */
package com.evromex.android.myweek.presentation

import a_plugin.Clock4
import a_plugin.ClockProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ClockProviderFactory : Function2<Scope, ParametersHolder, ClockProvider> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ClockProvider {
        return ClockProvider(scope.get<Clock4>())
    }
}
