/*
 * Describes one PopUp dialog, where every part except isShown is optional and null parts are left
 * out.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

data class PopUpConfiguration(
    val isShown: Boolean,
    val title: String? = null,
    val body: String? = null,
    val icon: PopUpIconConfig? = null,
    val isContentCentered: Boolean = false,
    val confirm: PopUpButtonConfig? = null,
    val dismiss: PopUpButtonConfig? = null,
    val onDismiss: (() -> Unit)? = null,
)
