package com.evromex.android.presentation.forceupdate

import a_plugin.ActivityThemeHelper
import a_plugin.BasePresenter
import a_plugin.ComposableLambdaHolder
import a_plugin.ComposeSlotLambda4
import a_plugin.ForceUpdateFunction
import a_plugin.ForceUpdatePresenter
import a_plugin.ForceUpdateView
import a_plugin.MixedUtilityHelpers

import android.os.Bundle

import com.evromex.android.foundation.presentation.mvp.MvpActivity

/**
 * Force Update screen.
 */
class ForceUpdateActivity : MvpActivity(), ForceUpdateView {

    /**
     * This uses the same lazy, synchronized resolution as the other screens, with parameters
     * supplied by ForceUpdateFunction.
     */
    val presenter: Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinPresenterResolver(this, null, ForceUpdateFunction(this, 0)))

    /**
     * The cast throws if the container returns something other than a ForceUpdatePresenter.
     */
    override fun a0(): BasePresenter = presenter.value as ForceUpdatePresenter

    override fun onCreate(savedInstance: Bundle?) {
        // The theme is applied before super.onCreate so it is in place before any content is
        // created.
        ActivityThemeHelper.applyTheme(this)
        super.onCreate(savedInstance)
        val content = ComposeSlotLambda4(this, 9)
        // The UI is set from composable content rather than an inflated layout, so this screen has
        // no view binding.
        MixedUtilityHelpers.setActivityContent(this, ComposableLambdaHolder(705743821, true, content))
    }
}
