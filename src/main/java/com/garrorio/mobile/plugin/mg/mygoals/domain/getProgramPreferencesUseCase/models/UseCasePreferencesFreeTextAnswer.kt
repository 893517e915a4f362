/*
 * Free-text answer whose title and user-entered value are both optional and default to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models

data class UseCasePreferencesFreeTextAnswer(
    override val type: String,
    override val id: String,
    val title: String? = null,
    val userProvidedValue: String? = null
) : UseCasePreferencesAnswerOption
