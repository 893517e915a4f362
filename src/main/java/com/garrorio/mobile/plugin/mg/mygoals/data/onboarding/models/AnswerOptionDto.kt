/*
 * Sealed serializable base for answer options, each exposing an id and type.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

import kotlinx.serialization.Serializable

@Serializable
sealed interface AnswerOptionDto {
    val id: String
    val type: String
}
