/*
 * Choice answer with text choices, a minimum selection count, an optional maximum defaulting to
 * null, and user values defaulting to empty.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models

data class UseCasePreferencesChoiceAnswer(
    override val type: String,
    override val id: String,
    val title: String,
    val choices: List<UseCasePreferencesTextChoice>,
    val minSelection: Int,
    val maxSelection: Int? = null,
    val userProvidedValues: List<String> = emptyList(),
) : UseCasePreferencesAnswerOption
