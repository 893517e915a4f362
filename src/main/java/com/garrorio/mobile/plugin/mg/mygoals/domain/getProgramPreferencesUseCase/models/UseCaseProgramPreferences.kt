/*
 * Groups a set of preference chapters under one id, kept in list order.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models

data class UseCaseProgramPreferences(
    val id: String,
    val chapters: List<UseCasePreferencesChapter>,
)
