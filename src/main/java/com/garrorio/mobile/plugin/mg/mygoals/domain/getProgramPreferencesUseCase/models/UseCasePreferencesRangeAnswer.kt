/*
 * Holds one numeric range answer option, with its bounds, unit and input type.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models

/**
 * Joins the UseCasePreferencesAnswerOption family through type and id; min is required, while max
 * may be null.
 */
data class UseCasePreferencesRangeAnswer(
    override val type: String,
    override val id: String,
    val title: String? = null,
    val description: String? = null,
    val min: Int,
    val max: Int? = null,
    val unit: String,
    val inputType: UseCasePreferencesInputType,
    val renderingHint: String? = null,
    val userProvidedValue: String? = null,
) : UseCasePreferencesAnswerOption
