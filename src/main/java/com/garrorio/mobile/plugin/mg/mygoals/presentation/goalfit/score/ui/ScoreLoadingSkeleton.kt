/*
 * Shows a fixed-size shimmering box in the place of the GoalFit score row while the score loads.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.score.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.skeleton

// Loading skeleton shimmer placeholder for the GoalFit score.
@Composable
internal fun ScoreLoadingSkeleton(modifier: Modifier = Modifier) {
    ProvideShimmerProgress {
        // The 83 by 22 dp size is fixed and does not follow the label length. loading = true keeps
        // the shimmer on for as long as this box is shown.
        Box(
            modifier = modifier
                .size(83.dp, 22.dp)
                .skeleton(loading = true)
        )
    }
}
