package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import a_plugin.Task

class HideLoadingView12(private val loadingView: LoadingIndicator) : Task {
    override fun run() {
        // Hides the indicator on each run, without inspecting any state.
        loadingView.setLoading(false)
    }
}
