package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.overview

import a_plugin.AppTheme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonBox

/**
 * This composable returns a skeleton for the action card element in  the MyMiloMyGoals screen.
 *
 * @param modifier Modifier
 * @param height Height of the skeleton (default 147.dp)
 */
@Composable
fun OverviewActionCardSkeleton(modifier: Modifier = Modifier, height: Dp = 147.dp) {
    // Width always fills the parent and only the height is adjustable; the corner radius comes
    // from the shared spacing dimension resource, so it follows that value instead of a fixed
    // size.
    SkeletonBox(
        modifier = modifier.fillMaxWidth().height(height),
        shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_2s)),
    )
}

@Composable
private fun OverviewActionCardSkeletonPreview() {
    // Renders with the default 147.dp height.
    AppTheme { OverviewActionCardSkeleton() }
}
