/*
 * Koin factory that builds a RepositoryHolder54 from a FeatureToggleRepository2 fetched from the
 * scope with no qualifier and no parameters.
 */
package com.evromex.android.profile.presentation

import a_plugin.FeatureToggleRepository2
import org.koin.core.parameter.ParametersHolder
import a_plugin.RepositoryHolder54
import org.koin.core.scope.Scope

class ProfileModuleFactory3 : Function2<Scope, ParametersHolder, RepositoryHolder54> {
    public override fun invoke(scope: Scope, parameters: ParametersHolder) =
            RepositoryHolder54(scope.get<FeatureToggleRepository2>(FeatureToggleRepository2::class, null, null))
}
