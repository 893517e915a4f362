/*
 * Serializable chapter holding its questions; headline and tagline default to null when the input
 * omits them.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

import kotlinx.serialization.Serializable

@Serializable
data class ProgramPreferencesChapterDto(
    val id: String,
    val title: String,
    val infoText: String,
    val questions: List<ProgramPreferencesQuestionDto>,
    val headline: String? = null,
    val tagline: String? = null,
)
