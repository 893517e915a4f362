package com.evromex.android.foundation.presentation.extensions

import a_plugin.Task

class LoadingCallbackHide11(private val onLoadingChanged: (loading: Boolean) -> Unit) : Task {
    override fun run() {
        // Takes no input, so each run reports loading as false.
        onLoadingChanged.invoke(false)
    }
}
