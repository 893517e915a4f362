/*
 * Groups a chapter's questions under its title and info text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models

data class UseCasePreferencesChapter(
    val id: String,
    val title: String,
    val infoText: String,
    val questions: List<UseCasePreferencesQuestion>
)
