package a_plugin

// Library types under the names that the app's files import from a_plugin.
typealias Flow<T> = kotlinx.coroutines.flow.Flow<T>
typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias KoinComponent = org.koin.core.component.KoinComponent
typealias Scope = org.koin.core.scope.Scope
typealias ParametersHolder = org.koin.core.parameter.ParametersHolder
typealias KoinQualifier = org.koin.core.qualifier.Qualifier
typealias DependencyScope = org.koin.core.scope.Scope
typealias InjectionParameters = org.koin.core.parameter.ParametersHolder
typealias KoinInstance = org.koin.core.Koin
typealias StateFlow<T> = kotlinx.coroutines.flow.StateFlow<T>
typealias LazyItemScope = androidx.compose.foundation.lazy.LazyItemScope
typealias Disposable = io.reactivex.rxjava3.disposables.Disposable
typealias CompositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable
typealias Completable = io.reactivex.rxjava3.core.Completable
typealias Completable2 = io.reactivex.rxjava3.core.Completable
typealias Observable<T> = io.reactivex.rxjava3.core.Observable<T>
typealias SingleResult<T> = io.reactivex.rxjava3.core.Single<T>
typealias SingleFromCallable<T> = io.reactivex.rxjava3.internal.operators.single.SingleFromCallable<T>
typealias AndroidSchedulers = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
typealias DefinitionKind = org.koin.core.definition.Kind
typealias ScopeRegistry = org.koin.core.registry.ScopeRegistry
typealias SavedStateHandle = androidx.lifecycle.SavedStateHandle
typealias DisposableEffectResult = androidx.compose.runtime.DisposableEffectResult
typealias PreviewParameterProvider<T> = androidx.compose.ui.tooling.preview.PreviewParameterProvider<T>
typealias Retrofit = retrofit2.Retrofit
typealias rq4<T> = kotlinx.coroutines.flow.Flow<T>
typealias PluginLog = timber.log.Timber
