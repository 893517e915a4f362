/*
 * An RxJava Action that passes false to the loading callback each time it runs.
 */
package com.evromex.android.foundation.presentation.extensions

import io.reactivex.rxjava3.functions.Action


class LoadingCallbackHide12(private val onLoadingChanged: (loading: Boolean) -> Unit) : Action {
    override fun run() {
        onLoadingChanged.invoke(false)
    }
}
