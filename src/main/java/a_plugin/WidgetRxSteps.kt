package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** RxJava's Single.flatMapCompletable over a step written as an untyped function (the widgets' merged steps). */
open class FlatMappedCompletable(
    val source: SingleSource<*>,
    val mapper: Function<Any, Any>,
) : Completable() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: CompletableObserver) {
        Single.wrap(source as SingleSource<Any>).flatMapCompletable { mapper.apply(it) as CompletableSource }.subscribe(observer)
    }
}

/** The widget states' write after their change: [FlatMappedCompletable] under the name the reset calls. */
typealias FeatureToggleCollector = FlatMappedCompletable
