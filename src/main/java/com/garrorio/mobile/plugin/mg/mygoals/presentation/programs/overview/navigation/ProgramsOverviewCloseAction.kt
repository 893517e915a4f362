/*
 * Names the two close actions chosen by resolveProgramsOverviewCloseBehavior.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation

enum class ProgramsOverviewCloseAction {
    FinishActivity,
    PopNavigator
}
