/*
 * Registers a Koin module that builds GoalFitViewModel instances. It first pulls in the use-case
 * and goal-fit state modules. It then declares a factory definition whose lambda passes the
 * current scope and the call parameters to createGoalFitViewModel. That function reads the recipe
 * id from the parameters and resolves the other three constructor arguments from the scope.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.di

import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import a_plugin.InstanceFactories
import org.koin.core.parameter.ParametersHolder
import a_plugin.RatingSourceFactory
import org.koin.core.scope.Scope
import a_plugin.ScopeRegistry

import com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.GetGoalFitByRecipeIdUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.di.getGoalFitByRecipeIdUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate.MyGoalsGoalFitStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate.di.getMyGoalsGoalFitStateModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.GoalFitViewModel

internal val goalFitModule: org.koin.core.module.Module = org.koin.dsl.module { val module = this
    // Including these modules means loading goalFitModule also loads their definitions, which the
    // scope.get calls below depend on.
    module.includes(
        getGoalFitByRecipeIdUseCaseModule,
        getMyGoalsGoalFitStateModule(),
    )

    // View model factory in the root scope; the recipe id is passed as the first parameter
    val definition = BeanDefinition(
        ScopeRegistry.rootScopeQualifier,
        GoalFitViewModel::class,
        null,
        { params: ParametersHolder -> createGoalFitViewModel(this, params) },
        Kind.Factory,
        emptyList(),
    )
    // Kind.Factory in the definition means each request for GoalFitViewModel creates a new
    // instance instead of reusing one.
    val factory = InstanceFactories.registerFactory(definition, module)
    KoinDefinition(module, factory)
}

private fun createGoalFitViewModel(
    scope: Scope,
    params: ParametersHolder,
): GoalFitViewModel {
    // The cast fails with an exception if the first parameter is not a String.
    val recipeId = params.elementAt(0, String::class) as String

    // Each lookup passes no qualifier and no parameters, so the scope needs an unqualified
    // definition for every one of these types.
    return GoalFitViewModel(
        recipeId,
        scope.get(GetGoalFitByRecipeIdUseCase::class, null, null),
        scope.get(RatingSourceFactory::class, null, null),
        scope.get(MyGoalsGoalFitStatePublisher::class, null, null),
    )
}
