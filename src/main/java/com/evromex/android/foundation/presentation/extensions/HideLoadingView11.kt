package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import a_plugin.Task

class HideLoadingView11(private val loadingView: LoadingIndicator) : Task {
    override fun run() {
        // Every run switches the indicator off; no input is involved.
        loadingView.setLoading(false)
    }
}
