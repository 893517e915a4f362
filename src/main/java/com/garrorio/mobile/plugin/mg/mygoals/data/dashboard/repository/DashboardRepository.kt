/*
 * Declares a suspending call that loads the dashboard and returns its DashboardDto wrapped in an
 * Outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.repository

import a_plugin.Outcome

interface DashboardRepository {
    suspend fun getDashboard(): Outcome<com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models.DashboardDto>
}
