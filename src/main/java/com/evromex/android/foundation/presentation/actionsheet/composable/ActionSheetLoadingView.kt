package com.evromex.android.foundation.presentation.actionsheet.composable

import a_plugin.ErrorMessageState
import a_plugin.LoadingIndicator

class ActionSheetLoadingView(private val isLoading: ErrorMessageState) :
    LoadingIndicator {
    /**
     * Mirrors the loader's visibility into the given state holder.
     */
    override fun updateLoadingView(visible: Boolean) {
        isLoading.value = visible
    }
}
