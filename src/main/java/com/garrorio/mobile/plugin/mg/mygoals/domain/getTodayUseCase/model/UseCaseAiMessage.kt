/*
 * Immutable value pairing a title string with a body string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

data class UseCaseAiMessage(
    val title: String,
    val body: String,
)
