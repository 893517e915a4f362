package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases

import kotlinx.serialization.json.JsonObject

/**
 * UI state for phase action card.
 */
data class CurrentPhaseActionCardUiState(
    val phaseTitle: String? = null,
    val phaseTitleResId: Int? = null,
    val description: String? = null,
    val descriptionResId: Int? = null,
    val descriptionFormatArg: String? = null,
    val richDescription: JsonObject? = null,
    val primaryActionText: String? = null,
    val primaryActionTextResId: Int? = null,
    val secondaryActionText: String? = null,
    val secondaryActionTextResId: Int? = null
)
