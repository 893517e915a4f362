/*
 * Shows a force update screen drawn with Compose inside AppTheme. Its update button forwards each
 * click to the presenter's onUpdateClicked, and the activity itself serves as the ForceUpdateView.
 */
package com.evromex.android.presentation.forceupdate

import a_plugin.AppTheme
import a_plugin.ForceUpdatePresenter
import a_plugin.ForceUpdateScreen
import a_plugin.ForceUpdateView

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import com.evromex.android.foundation.presentation.mvp.MvpActivity

import org.koin.core.parameter.parametersOf

/**
 * Force Update screen.
 */
class ForceUpdateActivity : MvpActivity(), ForceUpdateView {

    /**
     * This uses the same lazy, synchronized resolution as the other screens, with the screen as
     * its parameter.
     */
    val presenter: Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinPresenterResolver(this, null) { parametersOf(this) })

    override fun getPresenter(): ForceUpdatePresenter = presenter.value as ForceUpdatePresenter

    override fun onCreate(savedInstance: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate and before the content is set.
        enableEdgeToEdge()
        super.onCreate(savedInstance)
        setContent {
            AppTheme {
                // getPresenter runs inside the click handler, so the presenter is resolved by the
                // first tap at the latest and reused afterwards.
                ForceUpdateScreen(onUpdateClick = { getPresenter().onUpdateClicked() })
            }
        }
    }
}
