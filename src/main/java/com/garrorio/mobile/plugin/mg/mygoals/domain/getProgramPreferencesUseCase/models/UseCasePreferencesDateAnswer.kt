/*
 * Date answer whose title, string-typed min and max dates and user value are all optional and
 * default to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models

data class UseCasePreferencesDateAnswer(
    override val type: String,
    override val id: String,
    val title: String? = null,
    val minDate: String? = null,
    val maxDate: String? = null,
    val userProvidedValue: String? = null
) : UseCasePreferencesAnswerOption
