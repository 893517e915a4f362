/*
 * Koin factory that builds a PurchaseSource from a FeatureToggleRepository2 fetched from the scope
 * with no qualifier and no parameters.
 */
package com.evromex.android.profile.presentation

import a_plugin.FeatureToggleRepository2
import org.koin.core.parameter.ParametersHolder
import a_plugin.PurchaseSource
import org.koin.core.scope.Scope

class ProfileModuleFactory2 : Function2<Scope, ParametersHolder, PurchaseSource> {
    public override fun invoke(scope: Scope, parameters: ParametersHolder) =
            PurchaseSource(scope.get<FeatureToggleRepository2>(FeatureToggleRepository2::class, null, null))
}
