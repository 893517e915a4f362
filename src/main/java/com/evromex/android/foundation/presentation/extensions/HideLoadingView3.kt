/*
 * When RxJava runs this Action, the wrapped indicator is told loading is false.
 */
package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import io.reactivex.rxjava3.functions.Action

class HideLoadingView3(private val loadingView: LoadingIndicator) : Action {
    override fun run() {
        loadingView.setLoading(false)
    }
}
