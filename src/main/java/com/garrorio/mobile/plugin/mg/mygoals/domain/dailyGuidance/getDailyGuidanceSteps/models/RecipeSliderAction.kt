/*
 * Actions a recipe slider can offer, serialized as snake_case strings.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RecipeSliderAction {
    /**
     * The stored value comes from this name, so renaming the constant leaves the JSON unchanged.
     */
    @SerialName("add_to_my_week")
    ADD_TO_MY_WEEK,
    @SerialName("promote_to_flex_option")
    PROMOTE_TO_FLEX_OPTION
}
