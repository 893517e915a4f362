/*
 * Records whether a quiz was finished successfully; only two states exist.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_

enum class OverviewQuizStatus {
    FINISHED_SUCCESSFULLY,
    NOT_FINISHED_SUCCESSFULLY,
}
