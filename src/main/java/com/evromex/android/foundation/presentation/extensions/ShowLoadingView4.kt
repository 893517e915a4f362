/*
 * Acting as a Consumer of Disposable, it ignores the disposable and sets the wrapped loading
 * indicator to loading when a subscription is made.
 */
package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class ShowLoadingView4<T : Any>(private val loadingView: LoadingIndicator) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        loadingView.setLoading(true)
    }
}
