package com.evromex.android.foundation.presentation.extensions

import a_plugin.Task

class LoadingCallbackHide8(private val onLoadingChanged: (loading: Boolean) -> Unit) : Task {
    override fun run() {
        // Each run sends false to the callback, with no input involved.
        onLoadingChanged.invoke(false)
    }
}
