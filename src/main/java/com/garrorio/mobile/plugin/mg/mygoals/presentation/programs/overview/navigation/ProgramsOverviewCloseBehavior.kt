/*
 * Maps the integration flag, launch source and stopped/changed flags to a close action plus a
 * reset flag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation

internal data class ProgramsOverviewCloseBehavior(
    val action: ProgramsOverviewCloseAction,
    val shouldResetProgramChangedState: Boolean
)

internal fun resolveProgramsOverviewCloseBehavior(
    isIntegrated: Boolean,
    launchSource: ProgramsOverviewLaunchSource,
    isStopped: Boolean,
    isChanged: Boolean
): ProgramsOverviewCloseBehavior {
    /**
     * Finishes the activity only when integrated and either stopped or launched directly; every
     * other case pops the navigator.
     */
    val action = when {
        isIntegrated && isStopped -> ProgramsOverviewCloseAction.FinishActivity
        isIntegrated && launchSource == ProgramsOverviewLaunchSource.Direct -> ProgramsOverviewCloseAction.FinishActivity
        else -> ProgramsOverviewCloseAction.PopNavigator
    }
    /**
     * Reset is requested when either flag is true, whichever action is chosen.
     */
    return ProgramsOverviewCloseBehavior(
        action = action,
        shouldResetProgramChangedState = isStopped || isChanged
    )
}

/**
 * Only the exact string "Overview" maps to Overview; null or any other string gives Direct.
 */
internal fun String?.toProgramsOverviewLaunchSource(): ProgramsOverviewLaunchSource {
    return when (this) {
        "Overview" ->
            ProgramsOverviewLaunchSource.Overview

        else ->
            ProgramsOverviewLaunchSource.Direct
    }
}
