/*
 * Koin factory that builds an OwnershipRepositoryHolder from a DataRepository fetched from the
 * scope with no qualifier and no parameters.
 */
package com.evromex.android.profile.presentation

import a_plugin.DataRepository
import a_plugin.OwnershipRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProfileModuleFactory4 : Function2<Scope, ParametersHolder, OwnershipRepositoryHolder> {
    public override fun invoke(scope: Scope, parameters: ParametersHolder) =
            OwnershipRepositoryHolder(scope.get<DataRepository>(DataRepository::class, null, null))
}
