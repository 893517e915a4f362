package com.evromex.android.myweek.presentation

import a_plugin.ActionThunk2
import a_plugin.ComposableLambda2
import a_plugin.ComposeDispatchLambda
import a_plugin.CompositionStrategies
import a_plugin.MixedUtilityHelpers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.evromex.android.foundation.presentation.architecture.MvvmFragment

class MyWeekFragment : MvvmFragment() {

    // Resolved on first access
    @JvmField
    val viewModelLazy: Lazy<Any?> = lazy(ActionThunk2(this, 28))

    /**
     * Builds a new ComposeView on every call, so content is recreated along with the fragment's
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Replaces the default disposal on window detach, so the composition is released under
            // this strategy instead.
            setViewCompositionStrategy(
                strategy = CompositionStrategies.FRAGMENT_STRATEGY,
            )
            // Hosts the screen's composable content
            MixedUtilityHelpers.setComposeContent(
                this,
                ComposableLambda2(1209752360, true, ComposeDispatchLambda(this@MyWeekFragment, 0)),
            )
        }
    }
}
