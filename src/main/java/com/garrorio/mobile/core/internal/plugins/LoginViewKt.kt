package com.garrorio.mobile.core.internal.plugins

import a_plugin.CoreWebViewConfig
import a_plugin.OAuthViewModel
import a_plugin.PluginNavigator
import androidx.compose.material3.CircularProgressIndicator

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun LoginView(navigation: PluginNavigator) {
    val viewModel = koinViewModel<OAuthViewModel>(
        parameters = { parametersOf(navigation) }
    )
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Use a mutable state to track the messages that should be shown in the Toast
    var toastMessage: String? by remember { mutableStateOf<String?>(null) }
    // Use a mutable state to track if the toast is visible
    var isToastVisible by remember { mutableStateOf(false) }

    // Display the toast when there's a message
    LaunchedEffect(state.message) {
        // Clearing the message after copying it into local state keeps the same message from being
        // shown again when the effect restarts. It also restarts this effect with null, which the
        // let skips.
        state.message?.let { message ->
            // Set the message to show in the toast
            toastMessage = message
            // Set visibility to true, initiating display
            isToastVisible = true
            // Clear the consumed message from the state
            viewModel.uiState.update { it.copy(message = null) }
        }
    }

    // Launch a coroutine to hide the toast after the specified duration
    LaunchedEffect(isToastVisible, toastMessage) {
        if (isToastVisible && toastMessage != null) {
            // A new message while the toast is visible changes the keys, so the pending delay is
            // cancelled and the three seconds start over. The same text again while visible leaves
            // the timer running.
            delay(3000)
            // Set visibility to false after the duration
            isToastVisible = false
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        if(state.isLoading){
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }else{
            state.url?.let {
                WebViewScreen(
                    CoreWebViewConfig(url = it, title = "Sign In", headers = emptyMap(), userAgent = null, isToolbarVisible = false),
                    Modifier.fillMaxSize()
                )
            }
        }
        // Declared after the content so the toast draws on top of it within the Box.
        AnimatedVisibility(
            visible = isToastVisible && toastMessage != null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp),
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
        ) {
            // toastMessage is never reset, so the last text stays visible during the exit
            // animation.
            Text(text = toastMessage ?: "")
        }
    }
}
