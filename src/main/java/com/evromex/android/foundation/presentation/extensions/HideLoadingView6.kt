package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import a_plugin.Task

class HideLoadingView6(private val loadingView: LoadingIndicator) : Task {
    override fun run() {
        // Every run switches the indicator off, with no input involved.
        loadingView.setLoading(false)
    }
}
