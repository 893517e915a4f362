/*
 * Hosts the For You screen in a fragment. onCreateView returns a ComposeView that renders
 * ForYouScreen with a navigator bound to this fragment, and the resolver is injected through Koin
 * on first use.
 */
package com.evromex.android.foryou.presentation.view

import a_plugin.DeepLinkResolver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.evromex.android.foryou.presentation.view.composable.ForYouScreen
import com.evromex.android.foundation.presentation.architecture.MvvmFragment

import org.koin.android.ext.android.inject

class ForYouFragment : MvvmFragment() {
    // The navigator's link resolver.
    internal val viewModel: DeepLinkResolver by inject()
    /**
     * Built once, on first read inside the composition, then reused across recompositions and view
     * recreations because it lives on the fragment.
     */
    private val navigator by lazy { ForYouNavigatorImpl(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // The view tree's lifecycle decides when this view's composition is disposed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // setContent runs each time onCreateView builds a new view.
            setContent {
                ForYouScreen(
                    navigation = navigator,
                )
            }
        }
}
