/*
 * Signals the end of loading to the stored callback by invoking it with false.
 */
package com.evromex.android.foundation.presentation.extensions

import io.reactivex.rxjava3.functions.Action


class LoadingCallbackHide3(private val onLoadingChanged: (loading: Boolean) -> Unit) : Action {
    override fun run() {
        onLoadingChanged.invoke(false)
    }
}
