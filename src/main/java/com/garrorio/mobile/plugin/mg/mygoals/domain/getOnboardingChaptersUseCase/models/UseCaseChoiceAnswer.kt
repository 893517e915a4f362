/*
 * Choice answer option with its offered choices, a required minimum selection, an optional maximum
 * and any values the user already gave.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models

data class UseCaseChoiceAnswer(
    override val type: String,
    override val id: String,
    val title: String,
    val choices: List<UseCaseTextChoice>,
    val minSelection: Int,
    val maxSelection: Int? = null,
    val userProvidedValues: List<String>? = null
) : UseCaseAnswerOption
