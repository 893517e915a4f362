/*
 * Three-level recipe goal score that is read and written as lowercase strings.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RecipeGoalScore {
    /**
     * Decoding matches only this lowercase name, not the constant name.
     */
    @SerialName("green")
    GREEN,
    @SerialName("yellow")
    YELLOW,
    @SerialName("red")
    RED
}
