package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.model

/**
 * UI state model for the ForYou entry point icon component.
 *
 * This data class represents all the state needed to render the ForYou entry point icon,
 * including user program status and loading states. The shouldPulse field determines
 * whether the icon should display a pulsing animation.
 *
 * @property isMygoalsUser Whether the user is registered for Mygoals
 * @property isProgramActive Whether the user's Mygoals program is active
 * @property isProgramContentCompleted Whether the user has completed program content
 * @property isPhaseCompletable Whether the current phase can be marked as completed
 * @property overallProgressFraction Overall progress through the program (0.0 to 1.0)
 * @property isLoading Whether data is currently being loaded
 * @property isError Whether an error occurred while loading data
 */
data class EntryPointForYouIconUiState(
    val isMygoalsUser: Boolean = false,
    val isProgramActive: Boolean = false,
    val isProgramContentCompleted: Boolean = false,
    val isPhaseCompletable: Boolean = false,
    val overallProgressFraction: Float = 0f,
    val isLoading: Boolean = true,
    val isError: Boolean = false
) {
    /**
     * Whether the icon should display a pulsing animation.
     *
     * When not loading and without error, the icon pulses in two scenarios:
     * - When the current phase is completable
     * - When the program is inactive
     *
     * @return True if the icon should pulse, false otherwise
     */
    val shouldPulse: Boolean
        get() = !isLoading && !isError && (isPhaseCompletable || !isProgramActive)
}
