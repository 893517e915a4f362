/*
 * Wraps a Boolean callback so that running it as an Action reports loading as false.
 */
package com.evromex.android.foundation.presentation.extensions

import io.reactivex.rxjava3.functions.Action


class LoadingCallbackHide8(private val onLoadingChanged: (loading: Boolean) -> Unit) : Action {
    override fun run() {
        onLoadingChanged.invoke(false)
    }
}
