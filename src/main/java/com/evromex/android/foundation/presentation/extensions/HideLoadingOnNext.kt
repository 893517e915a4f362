/*
 * Switches the loading indicator off each time an item arrives, when used as a consumer of emitted
 * items.
 */
package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import io.reactivex.rxjava3.functions.Consumer

private class HideLoadingOnNext<T : Any>(private val loadingView: LoadingIndicator) : Consumer<T> {
    override fun accept(item: T) {
        loadingView.setLoading(false)
    }
}
