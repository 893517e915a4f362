package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import a_plugin.Task

class HideLoadingView9(private val loadingView: LoadingIndicator) : Task {
    override fun run() {
        // Each run turns the indicator off, without regard to outcome.
        loadingView.setLoading(false)
    }
}
