package a_plugin

// Library types under the names that the app's files import from a_plugin.
typealias Flow<T> = kotlinx.coroutines.flow.Flow<T>
typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias KoinComponent = org.koin.core.component.KoinComponent
typealias Scope = org.koin.core.scope.Scope
typealias ParametersHolder = org.koin.core.parameter.ParametersHolder
typealias rq4<T> = kotlinx.coroutines.flow.Flow<T>
typealias PluginLog = timber.log.Timber
