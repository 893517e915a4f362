/*
 * Sealed base for serialized preference answers, where each subtype carries an answer id and a
 * question id.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

import kotlinx.serialization.Serializable

@Serializable
sealed interface ProgramPreferenceAnswerDto {
    val answerId: String
    val questionId: String
}
