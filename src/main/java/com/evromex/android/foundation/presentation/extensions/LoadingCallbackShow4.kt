/*
 * Used as a Consumer of Disposable, it ignores the disposable it receives and tells the loading
 * callback true when subscription happens.
 */
package com.evromex.android.foundation.presentation.extensions

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LoadingCallbackShow4<T : Any>(private val onLoadingChanged: (loading: Boolean) -> Unit) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        onLoadingChanged.invoke(true)
    }
}
