/*
 * Feedback rating enum whose values serialize as the lowercase JSON strings "up" and "down".
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FeedbackRatingDto {
    @SerialName("up")
    UP,

    @SerialName("down")
    DOWN,
}
