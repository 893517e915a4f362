/*
 * Hides loading by calling setLoading with false on the indicator whenever run.
 */
package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import io.reactivex.rxjava3.functions.Action

class HideLoadingView6(private val loadingView: LoadingIndicator) : Action {
    override fun run() {
        loadingView.setLoading(false)
    }
}
