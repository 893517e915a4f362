package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

/**
 * Style of a pop-up button
 */
enum class PopUpButtonStyle {
    /**
     * PopUpButtonConfig uses TERTIARY when no style is given.
     */
    PRIMARY,
    TERTIARY
}
