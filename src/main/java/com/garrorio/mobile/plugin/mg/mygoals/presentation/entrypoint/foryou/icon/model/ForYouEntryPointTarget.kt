package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.model

/**
 * Enum representing the possible navigation targets from the ForYou entry point icon.
 */
enum class ForYouEntryPointTarget {
    /**
     * Navigate to the Programs screen.
     */
    Programs,

    /**
     * Navigate to the Overview screen showing the user's Mygoals program.
     */
    Overview
}
