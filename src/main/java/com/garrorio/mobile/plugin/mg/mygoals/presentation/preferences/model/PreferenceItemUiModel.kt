/*
 * One preference row, holding an id, a title and a nullable value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model

data class PreferenceItemUiModel(
    val id: String,
    val title: String,
    val value: String?,
)
