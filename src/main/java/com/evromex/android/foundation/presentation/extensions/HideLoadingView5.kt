package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import a_plugin.Task

class HideLoadingView5(private val loadingView: LoadingIndicator) : Task {
    override fun run() {
        // Hides the indicator on each run; there is nothing to inspect.
        loadingView.setLoading(false)
    }
}
