/*
 * Shows extra help after a failed login, backed by an AdditionalInformationPresenter resolved
 * lazily from Koin with this activity as parameter. onCreate sets up the toolbar, up navigation,
 * insets and default menu. onResume attaches the country and credentials row buttons, and onPause
 * detaches them. Screens started through resultLauncher report back here, and an OK result is
 * forwarded to this activity's own caller.
 */
package com.evromex.android.accountweb.presentation.login.error

import a_plugin.addDefaultMenuProvider
import a_plugin.AdditionalInformationPresenter
import a_plugin.LoginErrorClickListener
import a_plugin.LoginErrorInfoActivityBinding
import a_plugin.LoginErrorInfoView
import a_plugin.PassThroughIntentContract
import a_plugin.initAsActionBar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import a_plugin.setupTransparentStatusBar
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import dev.chrisbanes.insetter.applyInsetter

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class LoginErrorInfoActivity : MvpActivity(), LoginErrorInfoView {

    override fun getPresenter(): AdditionalInformationPresenter {
        return viewModel
    }

    // Resolved from the dependency container on first access
    private val viewModel: AdditionalInformationPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AdditionalInformationPresenter> { parametersOf(this) }
    }

    lateinit var binding: LoginErrorInfoActivityBinding

    /**
     * Only RESULT_OK is passed on, and it closes this screen. Any other result keeps it open.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(PassThroughIntentContract()) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                // setResult comes before finish so the caller receives RESULT_OK when this screen
                // closes.
                finish()
            }
        }

    override fun onCreate(inState: Bundle?) {
        setupTransparentStatusBar()
        super.onCreate(inState)

        binding =
            LoginErrorInfoActivityBinding.inflate(layoutInflater).apply {
                setContentView(root)

                initAsActionBar(loginErrorInfoAppbar.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                // The navigation-bar inset becomes bottom padding so the end of the scrolled
                // content stays above the navigation bar. The toolbar takes the status-bar height
                // as top padding.
                scrollContainer.applyInsetter { type(navigationBars = true) { padding(bottom = true) } }
                loginErrorInfoAppbar.toolbar.applyInsetter { type(statusBars = true) { padding(top = true) } }
            }
        addDefaultMenuProvider()
    }

    override fun onResume() {
        super.onResume()
        binding.countryRow.button.setOnClickListener(LoginErrorClickListener(this, 0))
        binding.credentialsRow.button.setOnClickListener(LoginErrorClickListener(this, 1))
        // The app bar watches scrollContainer to decide when to lift, so it must be the view that
        // actually scrolls.
        binding.loginErrorInfoAppbar.appBarLayout.setLiftOnScrollTargetView(binding.scrollContainer)
    }

    override fun onPause() {
        super.onPause()
        // Buttons lose their listeners while paused, and onResume gives them fresh ones.
        binding.credentialsRow.button.setOnClickListener(null)
        binding.countryRow.button.setOnClickListener(null)
        binding.loginErrorInfoAppbar.appBarLayout.setOnScrollChangeListener(null)
    }

    override fun updateLoadingView(isLoading: Boolean) {
        // findViewById with ?. makes this a no-op when the layout has no loadingView, whereas
        // LoginActivity's requireViewById would throw.
        findViewById<View>(R.id.loadingView)?.isVisible = isLoading
    }
}
