/*
 * Owns the Koin scope shared by the dashboard screens, creating it from the started global Koin
 * and closing it when cleared.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.navigation

import androidx.lifecycle.ViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class DashboardScopeViewModel : ViewModel() {
    val koinScope: Scope

    init {
        val koin = GlobalContext.getOrNull()
            ?: throw IllegalStateException("KoinApplication has not been started")
        // Because the scope id is fixed, a scope with this id that is already open is reused.
        koinScope = koin.getOrCreateScope("dashboard_scope_id", named("dashboard"))
    }

    public override fun onCleared() {
        koinScope.close()
    }
}
