/*
 * When handed a Disposable, normally at subscribe time, it leaves the disposable alone and turns
 * the loading indicator on by passing true to setLoading.
 */
package com.evromex.android.foundation.presentation.extensions

import a_plugin.LoadingIndicator
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class ShowLoadingView7<T : Any>(private val loadingView: LoadingIndicator) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        loadingView.setLoading(true)
    }
}
