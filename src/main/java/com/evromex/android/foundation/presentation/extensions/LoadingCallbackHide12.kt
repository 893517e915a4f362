package com.evromex.android.foundation.presentation.extensions

import a_plugin.Task

class LoadingCallbackHide12(private val onLoadingChanged: (loading: Boolean) -> Unit) : Task {
    override fun run() {
        // Invoking this always reports loading false to the callback.
        onLoadingChanged.invoke(false)
    }
}
