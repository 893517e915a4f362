/*
 * Wraps FlexSuggestionsLoadingSkeleton as a module-internal composable with no parameters of its
 * own.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen

import androidx.compose.runtime.Composable
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.FlexSuggestionsLoadingSkeleton

@Composable
internal fun SkeletonContent() {
    FlexSuggestionsLoadingSkeleton()
}
