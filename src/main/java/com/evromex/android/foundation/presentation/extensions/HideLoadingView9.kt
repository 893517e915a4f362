/*
 * Each run of this Action sets the held loading indicator to not loading.
 */
package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import io.reactivex.rxjava3.functions.Action

class HideLoadingView9(private val loadingView: LoadingIndicator) : Action {
    override fun run() {
        loadingView.setLoading(false)
    }
}
