/*
 * Enumerates the five kinds of step content, from SIMPLE through FEEDBACK.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

enum class StepContentType {
    SIMPLE,
    RECIPE_SLIDER,
    TO_MARK_DONE,
    FORM,
    FEEDBACK
}
