/*
 * Action form of a loading-finished hook: each run calls onLoadingChanged with false.
 */
package com.evromex.android.foundation.presentation.extensions

import io.reactivex.rxjava3.functions.Action


class LoadingCallbackHide5(private val onLoadingChanged: (loading: Boolean) -> Unit) : Action {
    override fun run() {
        onLoadingChanged.invoke(false)
    }
}
