/*
 * Defines the two block kinds that OverviewOptionalTextBlock renders: plain heading text, or a
 * JSON rich-text document.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables

import kotlinx.serialization.json.JsonObject

sealed interface OverviewOptionalTextBlockBlockUiState {

    data class Heading(val text: String) : OverviewOptionalTextBlockBlockUiState

    data class RichText(val document: JsonObject) : OverviewOptionalTextBlockBlockUiState
}
