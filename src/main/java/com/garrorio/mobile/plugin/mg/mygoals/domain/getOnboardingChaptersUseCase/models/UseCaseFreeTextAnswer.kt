/*
 * Free-text answer option holding only an optional title and the optional text the user entered.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models

data class UseCaseFreeTextAnswer(
    override val type: String,
    override val id: String,
    val title: String? = null,
    val userProvidedValue: String? = null
) : UseCaseAnswerOption
