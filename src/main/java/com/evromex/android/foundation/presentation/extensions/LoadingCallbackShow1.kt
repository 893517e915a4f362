/*
 * Consumes the Disposable handed over at subscription, ignores it, and invokes the loading
 * callback with true to signal that loading started.
 */
package com.evromex.android.foundation.presentation.extensions

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LoadingCallbackShow1<T : Any>(private val onLoadingChanged: (loading: Boolean) -> Unit) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        onLoadingChanged.invoke(true)
    }
}
