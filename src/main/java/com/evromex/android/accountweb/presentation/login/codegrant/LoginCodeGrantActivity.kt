/*
 * Hosts the code-grant login screen: onCreate styles the system bars, inflates the layout, sets up
 * the toolbar, insets and presenter, then restores saved state. The injected presenter is shared
 * with the base class through viewPresenter and receives the login tap. The login button's
 * listener is attached in onResume and removed in onPause, so taps reach the presenter only while
 * the screen is in the foreground.
 */
package com.evromex.android.accountweb.presentation.login.codegrant

import accountbase.AccountBaseActivity
import accountbase.LoginNavigator
import android.graphics.Color
import android.os.Bundle
import b10.applyInsetter
import c.SystemBarStyle
import c.enableEdgeToEdge
import com.garrorio.uicomponents.android.LoadingView
import databinding.ActivityLoginCodeGrantBinding
import logincodegrant.LoginCodeGrantPresenter
import logincodegrant.LoginCodeGrantView
import m70.parametersOf
import p4.g1_2
import y60.inject

class LoginCodeGrantActivity : AccountBaseActivity(), LoginCodeGrantView {
    /**
     * Resolved lazily by injection with this activity as a parameter, so the first access builds
     * the presenter bound to this view.
     */
    override val presenter: LoginCodeGrantPresenter by inject { parametersOf(this) }

    private lateinit var binding: ActivityLoginCodeGrantBinding

    /**
     * Hands the base class the same presenter instance, typed as its navigator.
     */
    override val viewPresenter: LoginNavigator
        get() = presenter

    override fun localize(resId: Int) = getString(resId)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both bars are transparent, so content draws behind them; applyInsets then pads the
        // views.
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.dark(Color.TRANSPARENT)
        )
        super.onCreate(savedInstanceState)
        // Must be assigned here, because onResume and onPause read the lateinit binding and would
        // throw if it were unset.
        binding = ActivityLoginCodeGrantBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setupToolbar(binding.toolbar)
        applyInsets(binding)
        setupPresenter()
        // Runs after setupPresenter, so restored state reaches a presenter that is already set up.
        restoreState(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        binding.loginButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // The clicked view is cast to LoadingView, so the button must be one or the cast throws.
        binding.loginButton.setOnClickListener { presenter.login(it as LoadingView) }
        // Posted so it runs after the work already queued on the main thread, and it runs again on
        // every resume.
        window.decorView.post { reportFullyDrawn() }
    }

    private fun applyInsets(binding: ActivityLoginCodeGrantBinding) {
        // The two inset type masks are combined with a bitwise or and shared by all three views.
        val nonIme = g1_2.m_2.i() or g1_2.m_2.c()
        binding.appbar.applyInsetter {
            type(nonIme) { h() }
        }
        binding.cardViewWrapper.applyInsetter {
            type(nonIme) { d() }
        }
        binding.selectLocaleButton.applyInsetter {
            type(nonIme) { e(false, false, false, true, true) }
        }
    }
}
