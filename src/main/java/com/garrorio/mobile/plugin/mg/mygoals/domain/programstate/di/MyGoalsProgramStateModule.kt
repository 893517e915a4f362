package com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.di

import a_plugin.BeanDefinition
import a_plugin.BeanDefinition2
import a_plugin.Binding
import a_plugin.CoreModule
import a_plugin.DefinitionKind
import a_plugin.Failures
import a_plugin.ModuleGraph
import a_plugin.ParametersHolder
import a_plugin.RatingSourceFactory
import a_plugin.Scope

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStatePublisherImpl
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule

public val myGoalsProgramStateModule: ModuleGraph = Failures.buildModule { programStateModuleLambda(this) }

private fun programStateModuleLambda(module: ModuleGraph) {
    module.includeModules(
        programsModule, refreshEventDispatcherModule
    )
    // Registers the publisher as a singleton that is always created at start.
    val factory = BeanDefinition2(
        BeanDefinition(
            CoreModule.rootQualifier,
            MyGoalsProgramStatePublisher::class,
            null,
            { publisherLambda(this, it) },
            DefinitionKind.Singleton,
            emptyList()
        )
    )
    module.registerFactory(factory)
    // This adds the publisher as an eager instance without checking module.createdAtStart, unlike
    // the delete use case module.
    module.addEagerInstance(factory)
    Binding(module, factory)
}

private fun publisherLambda(scope: Scope, parameters: ParametersHolder): MyGoalsProgramStatePublisher {
    // The publisher needs only RatingSourceFactory, resolved without a qualifier or parameters;
    // the cast throws if the bound instance has another type.
    return MyGoalsProgramStatePublisherImpl(
        scope.get(RatingSourceFactory::class, null, null) as RatingSourceFactory
    )
}
