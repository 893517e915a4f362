package com.evromex.android.foundation.presentation.extensions

import a_plugin.Task

class LoadingCallbackHide6(private val onLoadingChanged: (loading: Boolean) -> Unit) : Task {
    override fun run() {
        // Ends loading by invoking the callback with false on each run.
        onLoadingChanged.invoke(false)
    }
}
