/*
 * Holds one row of the action sheet: icon resource, label, tint colour and action type.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui

import androidx.compose.ui.graphics.Color

data class ProgramDetailsSheetOption(
    val icon: Int,
    val label: String,
    val color: Color,
    val type: ProgramDetailsSheetOptionType
)
