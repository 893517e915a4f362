package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import a_plugin.Task

class HideLoadingView3(private val loadingView: LoadingIndicator) : Task {
    override fun run() {
        // Each run hides the indicator, without inspecting how loading ended.
        loadingView.setLoading(false)
    }
}
