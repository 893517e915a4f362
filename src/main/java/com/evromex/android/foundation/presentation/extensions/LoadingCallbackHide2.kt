package com.evromex.android.foundation.presentation.extensions

import a_plugin.Task

class LoadingCallbackHide2(private val onLoadingChanged: (loading: Boolean) -> Unit) : Task {
    override fun run() {
        // Takes no input, so every run reports loading as false.
        onLoadingChanged.invoke(false)
    }
}
