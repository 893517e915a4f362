/*
 * An Action whose only effect when run is setting the indicator's loading flag false.
 */
package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import io.reactivex.rxjava3.functions.Action

class HideLoadingView5(private val loadingView: LoadingIndicator) : Action {
    override fun run() {
        loadingView.setLoading(false)
    }
}
