/*
 * Holds the painter and optional accessibility label for a PopUp icon.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import androidx.compose.ui.graphics.painter.Painter

data class PopUpIconConfig(
    val painter: Painter,
    val contentDescription: String? = null
)
