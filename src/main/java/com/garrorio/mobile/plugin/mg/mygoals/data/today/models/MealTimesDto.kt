/*
 * Lists the meal times that a meal suggestion can name.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MealTimesDto {
    /**
     * Each constant is read and written under its lowercase serial name rather than its Kotlin
     * name.
     */
    @SerialName("breakfast")
    BREAKFAST,
    @SerialName("lunch")
    LUNCH,
    @SerialName("dinner")
    DINNER,
}
