/*
 * On receiving a Disposable, typically at subscribe time, it leaves the disposable untouched and
 * calls onLoadingChanged with true to mark loading as begun.
 */
package com.evromex.android.foundation.presentation.extensions

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LoadingCallbackShow7<T : Any>(private val onLoadingChanged: (loading: Boolean) -> Unit) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        onLoadingChanged.invoke(true)
    }
}
