package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe.di

import a_plugin.BeanDefinition
import a_plugin.Binding
import a_plugin.BuilderKt
import a_plugin.CoreModule
import a_plugin.DefinitionKind
import a_plugin.Failures
import a_plugin.ModuleGraph
import a_plugin.ParametersHolder
import a_plugin.Scope

import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.di.recipePlanningDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository.RecipePlanningRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe.DeletePlannedRecipeUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe.DeletePlannedRecipeUseCaseImpl

/**
 * Building this module also includes the recipe planning data module.
 */
public val deletePlannedRecipeUseCaseModule: ModuleGraph =
    Failures.buildModule { deletePlannedRecipeModuleLambda(this) }

private fun deletePlannedRecipeModuleLambda(module: ModuleGraph) {
    module.includeModules(recipePlanningDataModule)
    // Registers the use case as a singleton, created at start only when the module asks for it.
    val factory = BuilderKt.createSingleFactory(
        BeanDefinition(
            CoreModule.rootQualifier,
            DeletePlannedRecipeUseCase::class,
            null,
            { deletePlannedRecipeUseCaseLambda(this, it) },
            DefinitionKind.Singleton,
            emptyList()
        ),
        module
    )
    // Eager creation follows the flag on this module, so the use case is added as an eager
    // instance only when the module asks for it.
    if (module.createdAtStart) {
        module.addEagerInstance(factory)
    }
    Binding(module, factory)
}

private fun deletePlannedRecipeUseCaseLambda(scope: Scope, parameters: ParametersHolder): DeletePlannedRecipeUseCase {
    // Both dependencies are resolved from the scope without a qualifier or parameters; each cast
    // throws if the bound instance has another type.
    return DeletePlannedRecipeUseCaseImpl(
        scope.get(RecipePlanningRepository::class, null, null) as RecipePlanningRepository,
        scope.get(MyWeekStatePublisher::class, null, null) as MyWeekStatePublisher
    )
}
