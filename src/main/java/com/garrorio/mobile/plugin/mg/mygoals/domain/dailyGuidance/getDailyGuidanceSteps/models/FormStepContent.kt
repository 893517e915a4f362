/*
 * Serializable content of a form step: the action it triggers, an icon identifier and display
 * text, all required when decoding.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

import kotlinx.serialization.Serializable

@Serializable
public data class FormStepContent(

    val action: FormAction,
    val iconId: String,
    val text: String

)
