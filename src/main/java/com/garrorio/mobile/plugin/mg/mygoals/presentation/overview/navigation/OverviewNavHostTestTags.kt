/*
 * Holds one compile-time constant string, used as a test tag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation

object OverviewNavHostTestTags {
    const val TOAST_TAG = "toast_tag"
}
