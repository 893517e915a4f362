package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

/**
 * Configuration for a pop-up button
 */
data class PopUpButtonConfig(
    val text: String,
    val onClick: () -> Unit,
    val style: PopUpButtonStyle = PopUpButtonStyle.TERTIARY
)
