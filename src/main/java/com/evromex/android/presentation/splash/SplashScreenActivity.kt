package com.evromex.android.presentation.splash

import a_plugin.SplashState
import a_plugin.SplashViewModel
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garrorio.evromex.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: checks the stored session, then starts the logged-in or the logged-out start (the
 * app tour on the first run) and finishes.
 */
open class SplashScreenActivity : AppCompatActivity() {

    val viewModelLazy: Lazy<SplashViewModel> = viewModel<SplashViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_screen_activity)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelLazy.value.uiState.collect { state -> if (state.isReady) start(state) }
            }
        }
        // A screen turned keeps its view model, whose check has already run; one rebuilt in a new process has a new one.
        if (savedInstanceState == null || lastNonConfigurationInstance == null) {
            resolveDeepLink()
        }
    }

    /**
     * Subclasses resolve links that need a lookup first. Here the link, if any, is the intent's
     * data.
     */
    open fun resolveDeepLink() {
        viewModelLazy.value.observeAppStartup(intent?.dataString)
    }

    fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The deep link, if any, goes on as the started screen's data.
     */
    private fun start(state: SplashState) {
        val action = when {
            state.loggedIn -> "com.garrorio.evromex.ACTION_START_HOME"
            state.firstRun -> "com.garrorio.evromex.ACTION_START_APP_TOUR"
            else -> "com.garrorio.evromex.ACTION_START_LOGIN"
        }
        startActivity(
            Intent(action).setPackage(packageName).apply {
                state.deepLinkUrl?.let { setDataAndNormalize(Uri.parse(it)) }
            }
        )
        finish()
    }
}
