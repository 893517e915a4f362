/*
 * Registers the dashboard's Koin definitions by hand. It includes the use-case, refresh-dispatcher
 * and delete-meal modules, adds root factories for UiThresholdsCalculator and three view models,
 * and declares a "dashboard" scope that holds one DashboardMediator. Each definition is a lambda
 * run on the resolving Scope, and it builds its object from get calls or call parameters. A
 * callback closes the mediator when its scope closes, and the file-level opt-in covers the
 * internal Koin calls used for the scoped indexing.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.di

import org.koin.core.definition.BeanDefinition
import androidx.lifecycle.SavedStateHandle
import org.koin.core.definition.Callbacks
import org.koin.core.error.DefinitionParameterException
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import a_plugin.ScopeRegistry
import org.koin.core.instance.ScopedInstanceFactory
import a_plugin.getFullName
import org.koin.dsl.module
import org.koin.core.qualifier.named
import a_plugin.registerFactory

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteMealUseCase.DeleteMealUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteMealUseCase.di.deleteMealUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.GetDashboardUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.di.getDashboardUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.calculator.UiThresholdsCalculator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealSource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mediator.DashboardMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mediator.DashboardMediatorImpl
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.TodayMealsStore

/**
 * Including the three sub-modules means that loading this module also loads their definitions.
 */
private fun dashboardModuleDefinition(module: Module) {
    module.includes(getDashboardUseCaseModule, refreshEventDispatcherModule, deleteMealUseCaseModule)
    val rootQualifier = ScopeRegistry.rootScopeQualifier
    // Kind.Factory with no qualifier and no secondary types means each get builds a new
    // UiThresholdsCalculator, which is found only by its own class in the root scope.
    val uiThresholdsCalculatorFactory = registerFactory(
        BeanDefinition(rootQualifier, UiThresholdsCalculator::class, null, uiThresholdsCalculatorDefinition, Kind.Factory, emptyList()),
        module
    )
    KoinDefinition(module, uiThresholdsCalculatorFactory)
    // The "dashboard" qualifier names the scope. Scoped definitions are attached to it first, and
    // adding it to module.scopes then declares the scope in this module.
    val dashboardScope = named("dashboard")
    dashboardScopeDefinition(ScopeDSL(dashboardScope, module))
    module.scopes.add(dashboardScope)
    // View models are registered as factories in the root scope.
    val cookingInsightsViewModelFactory = registerFactory(
        BeanDefinition(rootQualifier, CookingInsightsViewModel::class, null, cookingInsightsViewModelDefinition, Kind.Factory, emptyList()),
        module
    )
    KoinDefinition(module, cookingInsightsViewModelFactory)
    val mealsViewModelFactory = registerFactory(
        BeanDefinition(rootQualifier, MealsViewModel::class, null, mealsViewModelDefinition, Kind.Factory, emptyList()),
        module
    )
    KoinDefinition(module, mealsViewModelFactory)
    val activeTacticsViewModelFactory = registerFactory(
        BeanDefinition(rootQualifier, ActiveTacticsViewModel::class, null, activeTacticsViewModelDefinition, Kind.Factory, emptyList()),
        module
    )
    KoinDefinition(module, activeTacticsViewModelFactory)
}

/**
 * Declares DashboardMediator as Kind.Scoped under the dashboard qualifier. A scope instance builds
 * the mediator on its first get and returns that same object afterwards, while each other
 * dashboard scope instance gets its own.
 */
private fun dashboardScopeDefinition(scope: ScopeDSL) {
    val definition = BeanDefinition(
        scope.scopeQualifier,
        DashboardMediator::class,
        null,
        dashboardMediatorDefinition,
        Kind.Scoped,
        emptyList()
    )
    val instanceFactory = ScopedInstanceFactory(definition)
    val module = scope.module
    // Indexes the factory under DashboardMediator and the scope qualifier, so that lookups by that
    // type can find this definition.
    module.indexPrimaryType(instanceFactory)
    val koinDefinition = KoinDefinition(module, instanceFactory)
    // Closes the mediator when the dashboard scope is closed.
    koinDefinition.factory.beanDefinition.callbacks =
        Callbacks { mediator: DashboardMediator? -> dashboardMediatorDefinitionClosePatch(mediator) }
}

/**
 * Resolves the use case, calculator and dispatcher from the scope that builds the mediator, each
 * without a qualifier or parameters. Because the calculator's definition is a factory, each
 * mediator gets a fresh calculator.
 */
private val dashboardMediatorDefinition: Scope.(ParametersHolder) -> DashboardMediator = {
    DashboardMediatorImpl(
        get<GetDashboardUseCase>(GetDashboardUseCase::class, null, null),
        get<UiThresholdsCalculator>(UiThresholdsCalculator::class, null, null),
        get<RefreshEventDispatcher>(RefreshEventDispatcher::class, null, null)
    )
}

private val uiThresholdsCalculatorDefinition: Scope.(ParametersHolder) -> UiThresholdsCalculator =
    { UiThresholdsCalculator() }

/**
 * The safe cast means only a DashboardMediatorImpl is closed, and a null instance or any other
 * implementation is left as it is.
 */
private fun dashboardMediatorDefinitionClosePatch(instance: DashboardMediator?) {
    (instance as? DashboardMediatorImpl)?.close()
}

/**
 * Both dependencies come from get, so SavedStateHandle must be resolvable from the scope, unlike
 * the meals definition, which takes it from the call parameters.
 */
private val cookingInsightsViewModelDefinition: Scope.(ParametersHolder) -> CookingInsightsViewModel = {
    CookingInsightsViewModel(
        get<DashboardMediator>(DashboardMediator::class, null, null),
        get<SavedStateHandle>(SavedStateHandle::class, null, null)
    )
}

/**
 * MealSource is checked first, so a call without it fails with DefinitionParameterException before
 * anything is resolved. The mediator and the today store are wrapped in lazy, so they are looked
 * up only when MealsViewModel first reads them, and a missing definition fails at that point. The
 * delete use case is resolved at once, and only after that is SavedStateHandle read from the
 * parameters, which must include it.
 */
private val mealsViewModelDefinition: Scope.(ParametersHolder) -> MealsViewModel = { params ->
    val mealSource = params.getOrNull<MealSource>(MealSource::class)
        ?: throw DefinitionParameterException("No value found for type '${MealSource::class.getFullName()}'")
    val dashboardMediator = lazy { get<DashboardMediator>(DashboardMediator::class, null, null) }
    val todayMealsStore = lazy { get<TodayMealsStore>(TodayMealsStore::class, null, null) }
    val deleteMealUseCase = get<DeleteMealUseCase>(DeleteMealUseCase::class, null, null)
    val savedStateHandle = params.getOrNull<SavedStateHandle>(SavedStateHandle::class)
        ?: throw DefinitionParameterException("No value found for type '${SavedStateHandle::class.getFullName()}'")
    MealsViewModel(mealSource, dashboardMediator, todayMealsStore, deleteMealUseCase, savedStateHandle)
}

/**
 * Built the same way as the cooking insights view model: both the mediator and SavedStateHandle
 * come from get.
 */
private val activeTacticsViewModelDefinition: Scope.(ParametersHolder) -> ActiveTacticsViewModel = {
    ActiveTacticsViewModel(
        get<DashboardMediator>(DashboardMediator::class, null, null),
        get<SavedStateHandle>(SavedStateHandle::class, null, null)
    )
}

// Declared last so that the definitions above are initialized before the module is built.
internal val dashboardModule: Module = module { dashboardModuleDefinition(this) }
