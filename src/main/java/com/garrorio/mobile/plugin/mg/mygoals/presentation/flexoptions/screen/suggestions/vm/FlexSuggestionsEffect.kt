/*
 * Models two parameterless effects as singleton data objects, so each compares equal by type
 * alone.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.vm

sealed class FlexSuggestionsEffect {
    data object CloseAndRefresh : FlexSuggestionsEffect()
    data object PostFailed : FlexSuggestionsEffect()
}
