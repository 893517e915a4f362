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
typealias NotificationBuilder = androidx.core.app.NotificationCompat.Builder
typealias NotificationBigTextStyle = androidx.core.app.NotificationCompat.BigTextStyle
typealias DefinitionKind = org.koin.core.definition.Kind
typealias SavedStateHandle = androidx.lifecycle.SavedStateHandle
typealias DisposableEffectResult = androidx.compose.runtime.DisposableEffectResult
typealias PreviewParameterProvider<T> = androidx.compose.ui.tooling.preview.PreviewParameterProvider<T>
typealias PluginLog = timber.log.Timber
typealias FragmentPageAdapter = androidx.viewpager2.adapter.FragmentStateAdapter
typealias ColorValue = androidx.compose.ui.graphics.Color
typealias FloatAnimatable = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
typealias PersistentMap<K, V> = androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>
