/*
 * Meal times serialised by kotlinx.serialization under lowercase names: LUNCH encodes as "lunch",
 * and only "lunch" decodes back.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UseCaseMealTime {
    @SerialName(value = "breakfast")
    BREAKFAST,
    @SerialName(value = "lunch")
    LUNCH,
    @SerialName(value = "dinner")
    DINNER
}
