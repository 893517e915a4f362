/*
 * Serializable model pairing an icon identifier with display text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

import kotlinx.serialization.Serializable

@Serializable
data class ToMarkDoneContent(
    val iconId: String,
    val text: String,
)
