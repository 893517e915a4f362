/*
 * Tells the caller of onPhaseCompletedContinue whether to open approach selection or wait for the
 * transition.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases

enum class PhaseCompletedAction {
    OPEN_APPROACH_SELECTION,
    TRANSITIONING
}
