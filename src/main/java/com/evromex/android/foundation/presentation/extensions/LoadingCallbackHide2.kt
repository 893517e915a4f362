/*
 * Running this Action tells the caller's lambda that loading is now false.
 */
package com.evromex.android.foundation.presentation.extensions

import io.reactivex.rxjava3.functions.Action


class LoadingCallbackHide2(private val onLoadingChanged: (loading: Boolean) -> Unit) : Action {
    override fun run() {
        onLoadingChanged.invoke(false)
    }
}
