package a_plugin

// Library types under the names that the app's files import from a_plugin.
typealias KoinComponent = org.koin.core.component.KoinComponent
typealias Scope = org.koin.core.scope.Scope
typealias ParametersHolder = org.koin.core.parameter.ParametersHolder
typealias KoinQualifier = org.koin.core.qualifier.Qualifier
typealias DependencyScope = org.koin.core.scope.Scope
typealias InjectionParameters = org.koin.core.parameter.ParametersHolder
typealias KoinInstance = org.koin.core.Koin
typealias DefinitionKind = org.koin.core.definition.Kind
