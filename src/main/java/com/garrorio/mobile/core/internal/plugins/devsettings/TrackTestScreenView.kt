/*
 * Sends one test screen view to the core tracker, built from a fixed screen name.
 */
package com.garrorio.mobile.core.internal.plugins.devsettings

import a_plugin.CoreTracker
import a_plugin.TrackingScreenView

suspend fun trackTestScreenView(coreTracker: CoreTracker) {
    val testScreenView = TrackingScreenView(
        "mobile_core_tracking_test_may_19_6",
    )
    coreTracker.trackScreenView(testScreenView)
}
