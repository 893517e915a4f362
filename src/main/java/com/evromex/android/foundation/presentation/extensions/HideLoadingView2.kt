package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import a_plugin.Task

class HideLoadingView2(private val loadingView: LoadingIndicator) : Task {
    override fun run() {
        // Turns the indicator off on every run; there is no input.
        loadingView.setLoading(false)
    }
}
