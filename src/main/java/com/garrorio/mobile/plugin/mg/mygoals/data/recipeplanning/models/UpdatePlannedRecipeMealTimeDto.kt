/*
 * Serializable meal-time values, written in JSON as the lowercase names given by SerialName.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UpdatePlannedRecipeMealTimeDto {
    /**
     * Strings not listed here fail to decode.
     */
    @SerialName("breakfast")
    BREAKFAST,

    @SerialName("lunch")
    LUNCH,

    @SerialName("dinner")
    DINNER,
}
