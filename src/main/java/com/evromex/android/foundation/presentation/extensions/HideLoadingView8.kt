package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import a_plugin.Task

class HideLoadingView8(private val loadingView: LoadingIndicator) : Task {
    override fun run() {
        // Hides the indicator on each run, with no argument to inspect.
        loadingView.setLoading(false)
    }
}
