/*
 * Holds one text choice: its type, its id and its string value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models

data class UseCasePreferencesTextChoice(
    val type: String,
    val id: String,
    val value: String,
)
