/*
 * Kinds of step content; kotlinx.serialization maps each constant to and from the lowercase string
 * in its SerialName, not the constant name.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StepContentTypeDto {
    @SerialName("simple")
    SIMPLE,
    @SerialName("recipe_slider")
    RECIPE_SLIDER,
    @SerialName("to_mark_done")
    TO_MARK_DONE,
    @SerialName("form")
    FORM,
    @SerialName("feedback")
    FEEDBACK,
}
