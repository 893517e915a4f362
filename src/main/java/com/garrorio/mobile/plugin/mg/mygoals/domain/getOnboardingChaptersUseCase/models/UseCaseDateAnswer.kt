/*
 * Date answer option whose bounds, title and user value are optional raw strings, not parsed here.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models

data class UseCaseDateAnswer(
    override val type: String,
    override val id: String,
    val minDate: String? = null,
    val maxDate: String? = null,
    val title: String? = null,
    val userProvidedValue: String? = null
) : UseCaseAnswerOption
