/*
 * Internal display model for one program: its id, name, an optional image with its content
 * description, and the full Program value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model

import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program

internal data class ActiveProgramUiModel(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val imageContentDescription: String?,
    val detailsProgram: Program,
)
