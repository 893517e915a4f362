/*
 * Enumerates four step statuses: OPEN, DONE, SKIPPED and REJECTED.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

enum class StepUserStatus {
    OPEN,
    DONE,
    SKIPPED,
    REJECTED
}
