package com.evromex.android.foundation.presentation.extensions

import a_plugin.Task

class LoadingCallbackHide5(private val onLoadingChanged: (loading: Boolean) -> Unit) : Task {
    override fun run() {
        // Every run reports loading as false, independent of how it ended.
        onLoadingChanged.invoke(false)
    }
}
