/*
 * Runs the login screen by placing a Compose username/password form inside a view-based layout and
 * forwarding every input and click to an injected LoginViewModel, which also serves as the
 * navigator. Through the LoginView methods, the view model can enable the login button, show the
 * info panel and show or hide the toolbar. Click listeners are attached in onResume and cleared in
 * onPause. Info panel visibility, username and password go into the saved Bundle and are pushed
 * back into the view model on recreation. System bar and cutout insets are applied as padding or
 * margins, and the scroll view's top padding depends on the toolbar state.
 */
package com.evromex.android.accountweb.presentation.login.legacy

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.appbar.AppBarLayout
import a_plugin.setComposeContent
import a_plugin.setVisibleOrGone
import androidx.core.view.WindowInsetsCompat
import dev.chrisbanes.insetter.applyInsetter
import cn.LoginLegacyBinding
import accountbase.AccountBaseActivity
import accountbase.LoginNavigator
import hc.LoginScreen
import hc.LoginView
import hc.LoginViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LoginLegacyActivity : AccountBaseActivity(), LoginView {

    /**
     * Assigned only near the end of onCreate, so any LoginView call that arrives before that would
     * throw; observeViewModel runs after the assignment.
     */
    private lateinit var binding: LoginLegacyBinding

    override fun setLoginButtonEnabled(isEnabled: Boolean) {
        binding.loginButton.isEnabled = isEnabled
    }

    override fun setErrorVisible(isVisible: Boolean) {
        binding.loginInfo.root.setVisibleOrGone(isVisible)
    }

    override fun setToolbarVisible(isVisible: Boolean) {
        super.setToolbarVisible(isVisible)

        if (isVisible) {
            // errorVisible records that the toolbar is shown, which tells applyWindowInsets to
            // skip top padding on the scroll view.
            errorVisible = true
            binding.appbar.isVisible = true

            setSupportActionBar(binding.toolbar)
            // The cast selects the CharSequence overload of setTitle rather than the
            // string-resource one.
            supportActionBar?.setTitle(null as CharSequence?)

            // ScrollingViewBehavior places the scroll view below the app bar; clearing it in the
            // else branch lets content start at the top of the CoordinatorLayout.
            binding.contentScrollView.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                behavior = AppBarLayout.ScrollingViewBehavior()
            }
        } else {
            errorVisible = false
            binding.appbar.isVisible = false

            setSupportActionBar(null)

            binding.contentScrollView.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                behavior = null
            }
        }

        // Rebuilds the inset rules so the scroll view's top padding follows the new errorVisible
        // value.
        applyWindowInsets(binding)
    }

    /**
     * Koin resolves this lazily on first access and receives this activity as a parameter.
     */
    override val viewModel: LoginViewModel by inject { parametersOf(this) }

    override val navigator: LoginNavigator
        get() = viewModel

    /**
     * Starts false, so the first applyWindowInsets call pads both the top and bottom of the scroll
     * view.
     */
    private var errorVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the transparent system bars are in place before any
        // content is set.
        enableEdgeToEdge(
                SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                SystemBarStyle.dark(Color.TRANSPARENT)
        )
        super.onCreate(savedInstanceState)

        val binding = LoginLegacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(null as CharSequence?)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        binding.userNameAndPasswordInput.setComposeContent {
            // Reading the remembered State through the delegate makes the form recompose whenever
            // uiState changes.
            val loginState by remember { viewModel.uiState }
            val username = loginState.username
            val usernameErrorText = loginState.usernameError
            // The visibility flag is taken from the state's usernameHint field.
            val usernameErrorVisible = loginState.usernameHint
            val password = loginState.password

            LoginScreen(
                    username = username,
                    usernameErrorText = usernameErrorText,
                    usernameErrorVisible = usernameErrorVisible,
                    password = password,
                    onUsernameChanged = viewModel::onUsernameChanged,
                    onPasswordChanged = viewModel::onPasswordChanged,
                    onLoginClicked = { viewModel.onLoginClicked(binding.loginButton) },
            )
        }

        applyWindowInsets(binding)

        this.binding = binding

        observeViewModel()

        restoreState(savedInstanceState)

        // Runs after observeViewModel, so the restored values travel through the normal view model
        // callbacks; a missing key yields an empty string.
        if (savedInstanceState != null) {
            val isErrorVisible = savedInstanceState.getBoolean(KEY_LOGIN_ERROR_VISIBLE)
            setErrorVisible(isErrorVisible)

            viewModel.onUsernameChanged(savedInstanceState.getString(KEY_USERNAME, ""))

            viewModel.onPasswordChanged(savedInstanceState.getString(KEY_PASSWORD, ""))
        }
    }

    override fun onPause() {
        super.onPause()

        // While paused, clicks never reach the view model; onResume attaches the listeners again.
        binding.loginButton.setOnClickListener(null)
        binding.selectLocaleLink.setOnClickListener(null)
        binding.loginInfo.moreInfoButton.setOnClickListener(null)
        binding.loginInfo.closeInfo.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        binding.loginButton.setOnClickListener { viewModel.onLoginClicked(binding.loginButton) }
        binding.selectLocaleLink.setOnClickListener { viewModel.onSelectLocale() }
        binding.loginInfo.moreInfoButton.setOnClickListener { viewModel.onHelp() }
        binding.loginInfo.closeInfo.setOnClickListener { setErrorVisible(false) }

        // Called on every resume, not only on first creation.
        viewModel.onScreenStarted()

        // Posting defers reportFullyDrawn until after onResume has returned and the queued
        // main-thread work runs.
        window.decorView.post {
            reportFullyDrawn()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the panel's actual visibility rather than the errorVisible field, which tracks the
        // toolbar.
        outState.putBoolean(KEY_LOGIN_ERROR_VISIBLE, binding.loginInfo.root.isVisible)

        val state = viewModel.uiState.value
        outState.putString(KEY_USERNAME, state.username)
        outState.putString(KEY_PASSWORD, state.password)
    }

    private fun applyWindowInsets(binding: LoginLegacyBinding) {
        // One mask covers both system bars and display cutouts, so each rule below also clears
        // notches.
        val insetsTypeMask = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()

        binding.toolbar.applyInsetter { type(insetsTypeMask) { padding(horizontal = true) } }

        binding.form.applyInsetter {
            type(insetsTypeMask) { margin(horizontal = true) }
        }

        // The top inset is left to the app bar while the toolbar is shown
        binding.contentScrollView.applyInsetter {
            type(insetsTypeMask) {
                padding(
                    top = !errorVisible,
                    bottom = true,
                )
            }
        }

        binding.selectLocaleButton.applyInsetter {
            type(insetsTypeMask) { margin(horizontal = true) }
        }

        // The info panel is padded on the left, its close button is kept clear on the right, and
        // its more-info button is kept clear at the bottom.
        binding.loginInfo.root.applyInsetter {
            type(insetsTypeMask) { padding(left = true) }
        }

        binding.loginInfo.closeInfo.applyInsetter {
            type(insetsTypeMask) { margin(right = true) }
        }

        binding.loginInfo.moreInfoButton.applyInsetter {
            type(insetsTypeMask) { margin(bottom = true) }
        }
    }

    /**
     * Back navigation closes this activity.
     */
    override fun handleBackNavigation() {
        finish()
    }

    private companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and onCreate.
         */
        private const val KEY_LOGIN_ERROR_VISIBLE = "login error visible"
        private const val KEY_USERNAME = "username"
        private const val KEY_PASSWORD = "password"
    }
}
