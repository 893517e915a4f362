/*
 * Handles a tapped external URL by launching redirect resolution in the For You view model's scope
 * and opening the result in the system browser through the navigator.
 */
package com.evromex.android.foryou.presentation.view.composable

import a_plugin.ForYouNavigator
import a_plugin.ForYouViewModel

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class ExternalUrlHandler(
    private val scope: ForYouViewModel,
    private val navigator: ForYouNavigator,
) : (String) -> Unit {
    override fun invoke(url: String) {
        val navigateToSystemBrowser: (String) -> Unit = { navigator.navigateToSystemBrowser(it) }
        // viewModelScope cancels this job when the view model is cleared.
        scope.viewModelScope.launch {
            scope.resolveRedirectUrl(url, navigateToSystemBrowser)
        }
    }
}
