/*
 * Serializable chapter holding display text and its questions; a headline or tagline missing from
 * the input defaults to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

import kotlinx.serialization.Serializable

@Serializable
data class ChapterDto(
    val id: String,
    val title: String,
    val headline: String? = null,
    val tagline: String? = null,
    val infoText: String,
    val questions: List<QuestionDto>,
)
