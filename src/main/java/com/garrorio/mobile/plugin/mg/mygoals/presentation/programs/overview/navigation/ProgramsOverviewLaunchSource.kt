/*
 * Where the overview was opened from, parsed from a nullable string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation

internal enum class ProgramsOverviewLaunchSource {
    Direct,
    Overview
}
