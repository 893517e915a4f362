/*
 * Dispatches one-argument calls by an integer fixed at construction. Each ModuleInitializer
 * instance is one function object whose invoke casts its argument to the type its branch expects
 * and passes it on. Most branches fill a Koin Module, either by calling an imported
 * module-configuring function or by building singleton BeanDefinitions in the root scope inline.
 * Other branches apply insetter padding, hand a Ktor request or headers builder to helper
 * functions, pass a UiMeal or Boolean to presentation functions, or fan the value out to the
 * callbacks held in CallbackRegistry. The only state is id, so one instance can be invoked any
 * number of times.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.di.declareGoalFitModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.di.configureModule as configureDailyGuidanceStepsModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.defineGetFlexOptionsUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.defineGetFlexSuggestionsUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.di.configureGetDashboardUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.di.registerEntryStatusUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.di.configureModule as configureGoalFitByRecipeIdModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.di.configureModule as configureKnowledgeNuggetModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.di.declareModule as declareMealAnalysisModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.di.defineModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.di.defineOnboardingUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.di.declareModule as declareOverviewModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.di.configureProgramPreferencesUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.di.defineGetTodayUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.goalfit.ignoreMealClick
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.goalfit.ignoreMealDelete
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.card.ui.onPreviewExpandedChanged
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.di.configureGoalFitModule
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuildersKt
import io.ktor.client.utils.HeadersKt
import io.ktor.http.HeadersBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/** Single-argument callbacks, selected by [id]. */
class ModuleInitializer(private val id: Int) : (Any?) -> Any? {

    /**
     * The result is Unit for branches that end in Unit, and otherwise whatever the delegated call
     * returns. A value of the wrong type throws from the cast before any work is done, and so does
     * null where a non-null type is cast. The caller must therefore pair each id with its argument
     * type, for example a Module for ids 4 to 6, 8 to 20, 24 and 25.
     */
    override fun invoke(value: Any?): Any? =
        when (id) {
            // Ids 0 and 1 differ only in the third flag and the last number passed to
            // applyPadding. Unit is returned explicitly, so the branch's value does not depend on
            // what applyPadding returns.
            0 -> {
                InsetterApplyTypeDsl.applyPadding(value as InsetterApplyTypeDsl, true, true, 39)
                Unit
            }
            1 -> {
                InsetterApplyTypeDsl.applyPadding(value as InsetterApplyTypeDsl, true, false, 109)
                Unit
            }
            // Ids 2 and 3 pass the request builder to two different FormBuildersKt functions and
            // return their results unchanged.
            2 -> FormBuildersKt.b(value as HttpRequestBuilder)
            3 -> FormBuildersKt.a(value as HttpRequestBuilder)
            // Registers three root-scope singletons whose qualifiers chain from one definition to
            // the next.
            4 -> {
                val module = value as Module
                // The same string names the cache here and is passed again to both bindNamed calls
                // below.
                val cacheQualifier = Qualifiers.named("exoplayer media source http dash cache")
                val cacheDefinition = DashCacheDefinitions(0)
                val rootScope = RootScopeRegistry.rootScopeQualifier
                // Every definition in this branch and the next shares the root scope qualifier,
                // the singleton kind and an empty list of secondary types.
                val singleton = Kind.Singleton
                val cacheFactory = DefinitionHelpers.createSingle(
                    BeanDefinition(rootScope, DashCache::class, cacheQualifier, cacheDefinition, singleton, emptyList()),
                    module,
                )
                // createdAtStart is read once and reused for all three definitions. Each
                // definition is prepared for eager creation only when the module itself is flagged
                // that way.
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.prepareForCreationAtStart(cacheFactory)
                }
                // The data source factory's qualifier comes from bindNamed on the cache factory,
                // so the cache factory has to exist before this line.
                val dataSourceQualifier =
                    DefinitionHelpers.bindNamed(module, cacheFactory, "exoplayer media source http dash cache")
                val dataSourceDefinition = DashCacheDefinitions(11)
                val dataSourceFactory = DefinitionHelpers.createSingle(
                    BeanDefinition(
                        rootScope,
                        DashDataSourceFactory::class,
                        dataSourceQualifier,
                        dataSourceDefinition,
                        singleton,
                        emptyList(),
                    ),
                    module,
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(dataSourceFactory)
                }
                // Same pattern one step further: the media source qualifier is derived from the
                // data source factory, giving the order cache, then data source, then media
                // source.
                val mediaSourceQualifier =
                    DefinitionHelpers.bindNamed(module, dataSourceFactory, "exoplayer media source http dash cache")
                val mediaSourceDefinition = DashCacheDefinitions(22)
                val mediaSourceFactory = DefinitionHelpers.createSingle(
                    BeanDefinition(
                        rootScope,
                        DashMediaSourceFactory::class,
                        mediaSourceQualifier,
                        mediaSourceDefinition,
                        singleton,
                        emptyList(),
                    ),
                    module,
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(mediaSourceFactory)
                }
                // Only the last factory goes to KoinDefinition here; the first two are passed
                // to bindNamed instead.
                KoinDefinition(module, mediaSourceFactory)
                // The KoinDefinition wrapper is not returned; the branch yields Unit.
                Unit
            }
            5 -> {
                val module = value as Module
                // Registers twelve singletons in the root scope, in a fixed order. Eleven of them
                // have a null qualifier and are told apart by their type alone.
                val clientDefinition = RemoteMonitoringDefinitions(21)
                val rootScope = RootScopeRegistry.rootScopeQualifier
                val singleton = Kind.Singleton
                val clientFactory = DefinitionHelpers.createSingle(
                    BeanDefinition(rootScope, RemoteMonitoringClient::class, null, clientDefinition, singleton, emptyList()),
                    module,
                )
                // Read once, as in branch 4, and applied to all twelve definitions.
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.prepareForCreationAtStart(clientFactory)
                }
                // The client is wrapped in KoinDefinition right after it is built. Every later
                // definition except the data source gets the same treatment, and each result is
                // discarded.
                KoinDefinition(module, clientFactory)
                val dataSourceDefinition = RemoteMonitoringRepositoryDefinitions(24)
                val dataSourceFactory = DefinitionHelpers.createSingle(
                    BeanDefinition(
                        rootScope,
                        RemoteMonitoringScsDataSource::class,
                        null,
                        dataSourceDefinition,
                        singleton,
                        emptyList(),
                    ),
                    module,
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(dataSourceFactory)
                }
                // The data source factory is given to bindNamed rather than KoinDefinition, and
                // the result names the repository. The data source therefore has to be registered
                // before the repository.
                val repositoryQualifier =
                    DefinitionHelpers.bindNamed(module, dataSourceFactory, "remote monitoring scs repository")
                // The repository is the only definition here with a non-null qualifier, which it
                // takes from bindNamed above.
                val repositoryDefinition = RemoteMonitoringScsDefinitions(5)
                val repositoryFactory = DefinitionHelpers.createSingle(
                    BeanDefinition(
                        rootScope,
                        RemoteMonitoringScsRepository::class,
                        repositoryQualifier,
                        repositoryDefinition,
                        singleton,
                        emptyList(),
                    ),
                    module,
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(repositoryFactory)
                }
                KoinDefinition(module, repositoryFactory)
                // From here on, each definition follows the same three steps with a null
                // qualifier: build it, prepare it for eager creation if the module asks, and wrap
                // it in KoinDefinition.
                val stateHolderDefinition = RemoteMonitoringScsDefinitions(16)
                val stateHolderFactory = DefinitionHelpers.createSingle(
                    BeanDefinition(
                        rootScope,
                        RemoteMonitoringStateHolder::class,
                        null,
                        stateHolderDefinition,
                        singleton,
                        emptyList(),
                    ),
                    module,
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(stateHolderFactory)
                }
                KoinDefinition(module, stateHolderFactory)
                val mapperDefinition = RemoteMonitoringScsDefinitions(27)
                val mapperFactory = DefinitionHelpers.createSingle(
                    BeanDefinition(rootScope, RemoteMonitoringMapper::class, null, mapperDefinition, singleton, emptyList()),
                    module,
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(mapperFactory)
                }
                KoinDefinition(module, mapperFactory)
                val sessionStoreDefinition = RemoteMonitoringSingleDefinitions(5)
                val sessionStoreFactory = DefinitionHelpers.createSingle(
                    BeanDefinition(
                        rootScope,
                        RemoteMonitoringSessionStore::class,
                        null,
                        sessionStoreDefinition,
                        singleton,
                        emptyList(),
                    ),
                    module,
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(sessionStoreFactory)
                }
                KoinDefinition(module, sessionStoreFactory)
                val observeDefinition = RemoteMonitoringSingleDefinitions(16)
                val observeFactory = DefinitionHelpers.createSingle(
                    BeanDefinition(
                        rootScope,
                        RemoteMonitoringObserveUseCase::class,
                        null,
                        observeDefinition,
                        singleton,
                        emptyList(),
                    ),
                    module,
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(observeFactory)
                }
                KoinDefinition(module, observeFactory)
                val startDefinition = RemoteMonitoringSingleDefinitions(27)
                val startFactory = DefinitionHelpers.createSingle(
                    BeanDefinition(
                        rootScope,
                        RemoteMonitoringStartUseCase::class,
                        null,
                        startDefinition,
                        singleton,
                        emptyList(),
                    ),
                    module,
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(startFactory)
                }
                KoinDefinition(module, startFactory)
                val stopDefinition = RemoteMonitoringExtraDefinitions(8)
                val stopFactory = DefinitionHelpers.createSingle(
                    BeanDefinition(rootScope, RemoteMonitoringStopUseCase::class, null, stopDefinition, singleton, emptyList()),
                    module,
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(stopFactory)
                }
                KoinDefinition(module, stopFactory)
                val statusDefinition = RemoteMonitoringExtraDefinitions(19)
                val statusFactory = DefinitionHelpers.createSingle(
                    BeanDefinition(
                        rootScope,
                        RemoteMonitoringStatusUseCase::class,
                        null,
                        statusDefinition,
                        singleton,
                        emptyList(),
                    ),
                    module,
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(statusFactory)
                }
                KoinDefinition(module, statusFactory)
                val eventsDefinition = RemoteMonitoringRepositoryDefinitions(2)
                val eventsFactory = DefinitionHelpers.createSingle(
                    BeanDefinition(
                        rootScope,
                        RemoteMonitoringEventsUseCase::class,
                        null,
                        eventsDefinition,
                        singleton,
                        emptyList(),
                    ),
                    module,
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(eventsFactory)
                }
                KoinDefinition(module, eventsFactory)
                val updateDefinition = RemoteMonitoringRepositoryDefinitions(13)
                val updateFactory = DefinitionHelpers.createSingle(
                    BeanDefinition(
                        rootScope,
                        RemoteMonitoringUpdateUseCase::class,
                        null,
                        updateDefinition,
                        singleton,
                        emptyList(),
                    ),
                    module,
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(updateFactory)
                }
                KoinDefinition(module, updateFactory)
                Unit
            }
            // Id 6 hands the module to ModuleDeclarations.declare and returns its result.
            6 -> ModuleDeclarations.declare(value as Module)
            // Ids 7, 21 and 22 ignore the value, whatever its type or null, and return Unit.
            7 -> Unit
            // Ids 8 to 20 each pass the module to one imported configuring function. Several of
            // these share a simple name in their own packages, so only the import alias shows
            // which use case module is meant.
            8 -> configureDailyGuidanceStepsModule(value as Module)
            9 -> configureGetDashboardUseCaseModule(value as Module)
            10 -> registerEntryStatusUseCaseModule(value as Module)
            11 -> defineGetFlexOptionsUseCaseModule(value as Module)
            12 -> defineGetFlexSuggestionsUseCaseModule(value as Module)
            13 -> configureGoalFitByRecipeIdModule(value as Module)
            14 -> configureKnowledgeNuggetModule(value as Module)
            15 -> declareMealAnalysisModule(value as Module)
            16 -> defineModule(value as Module)
            17 -> defineOnboardingUseCaseModule(value as Module)
            18 -> declareOverviewModule(value as Module)
            19 -> configureProgramPreferencesUseCaseModule(value as Module)
            20 -> defineGetTodayUseCaseModule(value as Module)
            21 -> Unit
            22 -> Unit
            23 -> {
                // Forwards the value to every registered callback while holding the registry lock.
                synchronized(CallbackRegistry.lock) {
                    // The lock is held for the whole fan-out, so other code synchronizing on
                    // CallbackRegistry.lock waits until every callback has returned.
                    val callbacks = CallbackRegistry.callbacks
                    // The size is read once. A callback on this thread that appends to the list
                    // (synchronized is reentrant) is therefore not visited in this pass.
                    val size = callbacks.size
                    // If a callback throws, the remaining ones are skipped, and the exception
                    // leaves invoke after the lock is released.
                    for (index in 0 until size) {
                        // Each entry is cast to a one-argument function as it is read, so an entry
                        // that is not such a function throws here.
                        @Suppress("UNCHECKED_CAST")
                        val callback = callbacks[index] as (Any?) -> Any?
                        callback.invoke(value)
                    }
                }
                Unit
            }
            // Ids 24 and 25 configure the goal-fit data and presentation modules in the same way
            // as ids 8 to 20.
            24 -> declareGoalFitModule(value as Module)
            25 -> configureGoalFitModule(value as Module)
            // Ids 26 and 27 cast the value to a UiMeal, so null or any other type throws before
            // the call.
            26 -> ignoreMealClick(value as UiMeal)
            27 -> ignoreMealDelete(value as UiMeal)
            // Id 28 needs a non-null Boolean. Any other id, including negatives and anything above
            // 28, falls to the else branch, which casts the value to a HeadersBuilder and returns
            // the result of HeadersKt.a.
            28 -> onPreviewExpandedChanged(value as Boolean)
            else -> HeadersKt.a(value as HeadersBuilder)
        }
}
