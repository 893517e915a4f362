/*
 * Previews the Today page's loading skeleton by rendering it inside ProvideShimmerProgress.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import androidx.compose.runtime.Composable

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress

internal object TodayLoadingSkeletonComposables {

    @Composable
    fun shimmerProgressPreview() = ProvideShimmerProgress { todayPageLoadingSkeletonContent() }

    /**
     * This private wrapper serves as the provider's content lambda.
     */
    @Composable
    private fun todayPageLoadingSkeletonContent() {
        TodayPageLoadingSkeleton()
    }
}
