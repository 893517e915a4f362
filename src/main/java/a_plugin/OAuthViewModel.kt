package a_plugin

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import standin.StandInSignIn

/**
 * The core sign-in: the sign-in page of a new code grant; when the page redirects to the code-grant
 * callback (the web view client dispatches it through UrlDispatcher), the code is exchanged for the
 * tokens of the new session, which are stored, and the screen closes. Failures are shown as messages.
 */
internal class OAuthViewModel(
    private val navigation: PluginNavigator,
    private val accountRepository: AccountRepository,
    private val tokenStorage: TokenStorage,
) : ViewModel() {

    data class UiState(val isLoading: Boolean = true, val url: String? = null, val message: String? = null)

    val uiState = MutableStateFlow(UiState())

    private val redirectListener: (String) -> Boolean = { url -> onRedirect(url); true }

    init {
        UrlDispatcher.listeners[this] = redirectListener
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { accountRepository.getCodeGrant().await() } }
                .onSuccess { url -> uiState.update { it.copy(isLoading = false, url = url) } }
                .onFailure { error -> uiState.update { it.copy(isLoading = false, message = error.message ?: "Sign in failed") } }
        }
    }

    private fun onRedirect(url: String) {
        val code = Uri.parse(url).getQueryParameter("code")
        if (code == null) {
            uiState.update { it.copy(message = "Sign in failed") }
            return
        }
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true) }
            runCatching {
                val tokens = withContext(Dispatchers.IO) { accountRepository.exchangeCode(code).await() }
                tokenStorage.saveTokens(tokens)
            }.onSuccess {
                uiState.update { it.copy(isLoading = false, message = "Logged in") }
                navigation.finish()
            }.onFailure { error ->
                uiState.update { it.copy(isLoading = false, message = error.message ?: "Sign in failed") }
            }
        }
    }

    override fun onCleared() {
        UrlDispatcher.listeners.remove(this)
    }
}

/**
 * The core sign-in's view model, with the navigator of the screen that opens it; its account service
 * is the stand-in sign-in, sending the code to the core client's callback (RedirectWebViewClient's).
 */
internal val coreLoginModule = module {
    viewModel { params -> OAuthViewModel(params.get(), StandInSignIn(get(), "com.example.mobile://code-grant"), get()) }
}
