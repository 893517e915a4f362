/*
 * Groups preference rows under an id and title, with an optional footer that defaults to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model

data class PreferenceSectionUiModel(
    val id: String,
    val title: String,
    val items: List<PreferenceItemUiModel>,
    val footer: String? = null,
)
