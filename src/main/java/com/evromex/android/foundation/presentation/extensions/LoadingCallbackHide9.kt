package com.evromex.android.foundation.presentation.extensions

import a_plugin.Task

class LoadingCallbackHide9(private val onLoadingChanged: (loading: Boolean) -> Unit) : Task {
    override fun run() {
        // Reports loading finished; the same false is sent on every run.
        onLoadingChanged.invoke(false)
    }
}
