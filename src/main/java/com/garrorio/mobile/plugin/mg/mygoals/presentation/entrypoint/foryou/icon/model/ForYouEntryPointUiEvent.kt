package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.model

/**
 * Event interface for ForYou entry point UI events.
 *
 * This sealed interface represents user interaction events that can be triggered
 * from the ForYou entry point UI component.
 *
 * The sealed interface ensures type safety and exhaustive when expressions when
 * handling different event types.
 */
sealed interface ForYouEntryPointUiEvent {
    /**
     * Event triggered when the user clicks the ForYou entry point icon.
     *
     * This event encapsulates the navigation intent from the entry point icon,
     * specifying both the target navigation destination and whether to show
     * the phase completion chip.
     *
     * @property target The navigation destination (Programs or Overview)
     * @property showPhaseCompleted Whether to show the phase completed chip
     */
    data class OnIconClicked(
        val target: ForYouEntryPointTarget,
        val showPhaseCompleted: Boolean = false
    ) : ForYouEntryPointUiEvent
}
