/*
 * Runs the login screen as an MVP view whose presenter, a LoginViewModel, is pulled from Koin on
 * first use with this activity as its parameter. onCreate builds the layout, toolbar and system
 * menu, then restores the chosen environment. onResume wires the sign-in, register and locale
 * buttons, and onPause unwires them, so clicks reach the presenter only while the screen is
 * resumed. The environment string is held by the presenter, saved across recreation, and decides
 * which environment item onPrepareOptionsMenu checks.
 */
package com.evromex.android.accountweb.presentation.login

import a_plugin.EnvironmentOption
import a_plugin.LoginActivityBinding
import a_plugin.LoginClickListener
import a_plugin.LoginView
import a_plugin.LoginViewModel

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Menu
import android.view.View

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import a_plugin.MenuItemHandler
import androidx.core.view.isVisible

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import dev.chrisbanes.insetter.applyInsetter

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class LoginActivity : MvpActivity(), LoginView {

    // Resolved from the dependency container on first access
    private val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // parametersOf(this) passes this activity to the LoginViewModel definition as its
        // injection parameter.
        get<LoginViewModel> { parametersOf(this) }
    }

    override fun getPresenter(): LoginViewModel {
        return viewModel
    }

    lateinit var binding: LoginActivityBinding

    override fun onCreate(inState: Bundle?) {
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.dark(0))
        super.onCreate(inState)

        binding =
            LoginActivityBinding.inflate(layoutInflater).apply {
                setContentView(root)
                setSupportActionBar(toolbar)
                // The system menu: the debug item is checked before the environments.
                addMenuProvider(MenuItemHandler(this@LoginActivity, 1), this@LoginActivity)
                // Insets become padding on the app bar, so its content clears the status bar and
                // side navigation bars. The card and locale button get margins instead.
                appbar.applyInsetter { type(statusBars = true, navigationBars = true) { padding(top = true, horizontal = true) } }
                cardViewWrapper.applyInsetter { type(statusBars = true, navigationBars = true) { margin(horizontal = true) } }
                selectLocaleButton.applyInsetter { type(statusBars = true, navigationBars = true) { margin(bottom = true, horizontal = true) } }
                // requireViewById throws if the layout has no R.id.toolbar, and !! throws if that
                // toolbar has no overflow icon. SRC_IN repaints the icon's opaque pixels in
                // contentOnColorPrimary.
                val overflowIcon = requireViewById<Toolbar>(R.id.toolbar).overflowIcon!!
                overflowIcon.colorFilter =
                    PorterDuffColorFilter(
                        baseContext.getColor(R.color.contentOnColorPrimary),
                        PorterDuff.Mode.SRC_IN,
                    )
            }

        // Runs after the binding exists, and may be the first access of the lazy presenter.
        // Without saved state, the presenter keeps whatever environment it already holds.
        inState?.getString(KEY_SELECTED_ENVIRONMENT)?.let { environment ->
            getPresenter().environment = environment
        }
    }

    override fun onResume() {
        super.onResume()

        binding.signInButton.setOnClickListener(LoginClickListener(this, 0))

        // post defers reportFullyDrawn to a later main-thread message instead of running it inside
        // onResume.
        window.decorView.post { reportFullyDrawn() }
        binding.registerButton.setOnClickListener { getPresenter().register() }
        binding.selectLocaleButton.setOnClickListener(LoginClickListener(this, 1))
    }

    override fun onPause() {
        super.onPause()

        // Listeners are dropped on every pause and recreated in onResume, so taps are ignored
        // while the screen is not resumed.
        binding.signInButton.setOnClickListener(null)
        binding.selectLocaleButton.setOnClickListener(null)
        binding.registerButton.setOnClickListener(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SELECTED_ENVIRONMENT, getPresenter().environment)
    }

    // The system menu's items; MenuItemHandler handles their selection.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.login_system_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    public override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val currentEnv = getPresenter().environment
        // Check the menu entry of the environment whose label matches the current one
        val option = EnvironmentOption.options.firstOrNull { getString(it.labelRes) == currentEnv }
        // If no label matches the current environment, or the menu lacks that item, nothing is
        // checked. Returning true keeps the menu displayable either way.
        option?.menuId?.let { menuId ->
            menu?.findItem(menuId)?.isChecked = true
        }
        return true
    }

    override fun updateLoadingView(isLoading: Boolean) {
        // requireViewById throws if the layout lacks R.id.loadingView.
        requireViewById<View>(R.id.loadingView).isVisible = isLoading
    }

    companion object {
        /**
         * The same key is written in onSaveInstanceState and read in onCreate, so both must keep
         * using this constant.
         */
        private const val KEY_SELECTED_ENVIRONMENT = "selected environment"
    }
}
