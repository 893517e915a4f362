package a_plugin

// Library types under the names that the app's files import from a_plugin.
typealias KoinComponent = org.koin.core.component.KoinComponent
typealias Scope = org.koin.core.scope.Scope
typealias ParametersHolder = org.koin.core.parameter.ParametersHolder
typealias KoinQualifier = org.koin.core.qualifier.Qualifier
typealias DependencyScope = org.koin.core.scope.Scope
typealias InjectionParameters = org.koin.core.parameter.ParametersHolder
typealias KoinInstance = org.koin.core.Koin
typealias LazyItemScope = androidx.compose.foundation.lazy.LazyItemScope
typealias Arrangements = androidx.compose.foundation.layout.Arrangement
typealias Alignments = androidx.compose.ui.Alignment
typealias Disposable = io.reactivex.rxjava3.disposables.Disposable
typealias Disposable2 = io.reactivex.rxjava3.disposables.Disposable
typealias CompositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable
typealias Completable = io.reactivex.rxjava3.core.Completable
typealias Completable2 = io.reactivex.rxjava3.core.Completable
typealias Observable<T> = io.reactivex.rxjava3.core.Observable<T>
typealias SingleResult<T> = io.reactivex.rxjava3.core.Single<T>
typealias SingleFromCallable<T> = io.reactivex.rxjava3.internal.operators.single.SingleFromCallable<T>
typealias FlatMapSingle<T, R> = io.reactivex.rxjava3.internal.operators.single.SingleFlatMap<T, R>
typealias NotificationBuilder = androidx.core.app.NotificationCompat.Builder
typealias NotificationBigTextStyle = androidx.core.app.NotificationCompat.BigTextStyle
typealias AndroidSchedulers = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
typealias DefinitionKind = org.koin.core.definition.Kind
typealias SavedStateHandle = androidx.lifecycle.SavedStateHandle
typealias DisposableEffectResult = androidx.compose.runtime.DisposableEffectResult
typealias PreviewParameterProvider<T> = androidx.compose.ui.tooling.preview.PreviewParameterProvider<T>
typealias PluginLog = timber.log.Timber
typealias CompletableDoOnComplete = io.reactivex.rxjava3.core.Completable
typealias SingleWithDispose<T> = io.reactivex.rxjava3.core.Single<T>
typealias SingleWithSuccess<T> = io.reactivex.rxjava3.core.Single<T>
typealias NotificationTypeMapper<T> = io.reactivex.rxjava3.core.Maybe<T>
typealias ReactiveSource<T> = io.reactivex.rxjava3.core.Flowable<T>
typealias DoOnLifecycleFlowable<T> = io.reactivex.rxjava3.core.Flowable<T>
typealias Schedulers = io.reactivex.rxjava3.schedulers.Schedulers
typealias y75<T, R> = io.reactivex.rxjava3.functions.Function<T, R>
typealias Task = io.reactivex.rxjava3.functions.Action
// Retrofit's annotations under the names the API interfaces use.
typealias SingleValue<T> = io.reactivex.rxjava3.core.Single<T>
typealias ChainedSingleValue<T, R> = io.reactivex.rxjava3.internal.operators.single.SingleFlatMap<T, R>
typealias ErrorHookedSingleValue<T> = io.reactivex.rxjava3.internal.operators.single.SingleDoOnError<T>
// RxJava 3's operators (and kotlinx-coroutines-rx3's rxSingle) under the names the action handlers use.
typealias CompletableEmpty = io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
typealias CompletableComplete = io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
typealias EmptyCompletable = io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
typealias CompletableFromAction = io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
typealias SingleFlatMapCompletable<T> = io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable<T>
typealias ChainedCompletable<T> = io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable<T>
typealias SingleObserveOn<T> = io.reactivex.rxjava3.internal.operators.single.SingleObserveOn<T>
typealias ChainedSingle<T, R> = io.reactivex.rxjava3.internal.operators.single.SingleFlatMap<T, R>
typealias MainSchedulers = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
object RxSingleBuilder {
    fun <T : Any> create(
        context: kotlin.coroutines.CoroutineContext,
        block: suspend kotlinx.coroutines.CoroutineScope.() -> T,
    ): io.reactivex.rxjava3.core.Single<T> = kotlinx.coroutines.rx3.rxSingle(context, block)
}
typealias FragmentPageAdapter = androidx.viewpager2.adapter.FragmentStateAdapter
typealias ColorValue = androidx.compose.ui.graphics.Color
typealias FloatAnimatable = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
typealias PersistentMap<K, V> = androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>
