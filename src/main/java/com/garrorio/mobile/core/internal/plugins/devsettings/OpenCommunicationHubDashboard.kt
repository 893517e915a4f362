package com.garrorio.mobile.core.internal.plugins.devsettings

import a_plugin.DashboardNavigator

/**
 * Opens the communication hub dashboard.
 */
fun openCommunicationHubDashboard(navigator: DashboardNavigator) {
    // Navigation is left entirely to the navigator; nothing else happens here.
    navigator.openCommunicationHub()
}
