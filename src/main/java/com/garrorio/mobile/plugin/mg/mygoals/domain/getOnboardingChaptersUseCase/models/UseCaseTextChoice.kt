/*
 * Text choice holding a type tag, id and value; unlike range answers, it does not implement
 * UseCaseAnswerOption.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models

data class UseCaseTextChoice(
    val type: String,
    val id: String,
    val value: String
)
