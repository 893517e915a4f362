/*
 * Numeric answer option with optional min and max bounds, a unit, an input type and any value the
 * user entered.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models

/**
 * The constructor does not check userProvidedValue against min or max.
 */
data class UseCaseRangeAnswer(
    override val type: String,
    override val id: String,
    val title: String? = null,
    val description: String? = null,
    val min: Int? = null,
    val max: Int? = null,
    val unit: String,
    val inputType: UseCaseInputType,
    val renderingHint: String? = null,
    val userProvidedValue: Double? = null
) : UseCaseAnswerOption
