package com.garrorio.mobile.plugin.mg.mygoals.presentation.demo

/**
 * Optional build label for the demo.
 *
 * Leave it `null` if no build info is shown.
 */
internal object DemoBuildInfo {
    /** Label identifying the build. */
    var label: String? = null
}
