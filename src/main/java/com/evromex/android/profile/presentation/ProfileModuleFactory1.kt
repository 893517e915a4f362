/*
 * Koin factory that builds a SubscriptionSource from a FeatureToggleRepository2 fetched from the
 * scope with no qualifier and no parameters.
 */
package com.evromex.android.profile.presentation

import a_plugin.FeatureToggleRepository2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import a_plugin.SubscriptionSource

class ProfileModuleFactory1 : Function2<Scope, ParametersHolder, SubscriptionSource> {
    public override fun invoke(scope: Scope, parameters: ParametersHolder) =
            SubscriptionSource(scope.get<FeatureToggleRepository2>(FeatureToggleRepository2::class, null, null))
}
