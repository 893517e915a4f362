/*
 * Kotlinx serializable step payload with an icon id and text, plus a link that may be null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

import kotlinx.serialization.Serializable

@Serializable
data class SimpleStepContent(
    val iconId: String,
    val link: String?,
    val text: String,
)
