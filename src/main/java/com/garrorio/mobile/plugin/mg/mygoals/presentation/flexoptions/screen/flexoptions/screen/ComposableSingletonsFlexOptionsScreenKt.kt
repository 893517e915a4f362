package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen

import androidx.compose.runtime.Composable
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.FlexOptionItemSkeleton

/**
 * Holding the lambda in an object creates it once, so every caller reuses one instance.
 */
internal object ComposableSingletonsFlexOptionsScreenKt {
    // Shared composable lambda that shows a placeholder flex option item.
    internal val skeletonItemLambda: @Composable () -> Unit = {
        FlexOptionItemSkeleton()
    }
}
