/*
 * RxJava Action that ends the loading display by passing false to setLoading.
 */
package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import io.reactivex.rxjava3.functions.Action

class HideLoadingView8(private val loadingView: LoadingIndicator) : Action {
    override fun run() {
        loadingView.setLoading(false)
    }
}
