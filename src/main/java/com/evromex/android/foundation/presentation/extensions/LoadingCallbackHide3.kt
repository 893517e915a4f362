package com.evromex.android.foundation.presentation.extensions

import a_plugin.Task

class LoadingCallbackHide3(private val onLoadingChanged: (loading: Boolean) -> Unit) : Task {
    override fun run() {
        // Reports loading finished; nothing is passed in, so each run sends false.
        onLoadingChanged.invoke(false)
    }
}
