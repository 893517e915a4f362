/*
 * Implements one Function1 whose body is chosen at call time by the integer id, so a single class
 * can stand in for many unrelated one-argument callbacks: error loggers, a reader of values from a
 * ValueScope, JSON-builder and inset helpers, Koin module configurators and two string formatters.
 * Every branch casts its untyped argument to the type that branch expects, so passing the wrong
 * kind of object for an id fails with ClassCastException rather than being ignored. Ids 24 and 25
 * create further instances of this class (ids 27 and 26) as nested callbacks. Id 28 fills a Koin
 * module with definitions whose factories are DefinitionLambda and ProviderLambda instances.
 * Branches that act only through side effects return Unit.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package a_plugin

import android.content.Context

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.di.configureOverviewModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.di.configureOverviewPresentationModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.di.configureOverviewMediatorModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachInsetUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.ignoreInsetPreview
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.ignoreInsetSelection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.initEmptyObjectBuilder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.toHeadingText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.optionalTextBlockArray
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.optionalTextBlockBody
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.optionalTextBlockCaption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.optionalTextBlockFooter
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.optionalTextBlockSubtitle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.optionalTextBlockTitle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.previewModuleClicked
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.previewPeriodIgnored
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.previewPeriodNoOp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.screenStringIgnored

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/**
 * Shared implementation of several small lambdas; [id] selects which one runs.
 */
class DispatchLambda2(@JvmField val id: Int) : Function1<Any?, Any?> {

    /**
     * Ignores the source argument and fixes the id at 29, which no branch names, so an instance
     * built this way always takes the final else branch and formats a LabeledItem.
     */
    constructor(source: DispatchSource) : this(29)

    /**
     * Returns the chosen branch's value directly. Any id outside 0 to 28, including negative ones,
     * also lands in the else branch.
     */
    override fun invoke(o: Any?): Any? {
        return when (id) {
            0 -> {
                // Log-and-swallow handler shared in shape with ids 21 and 23: the throwable is
                // logged with a fixed message and not rethrown, so the caller gets Unit back.
                val e = o as Throwable
                AppLog.error(e, "failed to complete app tour")
                Unit
            }
            1 -> {
                val scope = o as ValueScope
                val localContext = androidx.compose.ui.platform.l.b
                // The reads run in this order against the same scope; the context and density
                // casts throw if the scope holds another type, while the owner pair cast accepts
                // null.
                val context = readLocal(scope, localContext) as Context
                val density = readLocal(scope, androidx.compose.ui.platform.n.h) as DensityInfo
                // A missing owner pair makes the whole branch return null instead of a
                // PlatformDependencies, so callers must handle null. When the pair is present, its
                // first and second parts become the third and fourth constructor arguments, with
                // null as the fifth.
                val owners = readLocal(scope, LocalOwnerPair) as OwnerPair?
                if (owners != null) PlatformDependencies(context, density, owners.first, owners.second, null) else null
            }
            // Ids 2 through 18 only cast and forward to a top-level function, returning whatever
            // it returns. This pairing of id to function is the only mapping, so renumbering a
            // case changes which helper every existing instance with that id calls.
            2 -> ignoreInsetPreview(o as OverviewApproachInsetUiState)
            3 -> ignoreInsetSelection(o as OverviewApproachInsetUiState)
            4 -> initEmptyObjectBuilder(o as JsonObjectBuilder)
            5 -> toHeadingText(o as JsonObject)
            // Ids 6, 7 and 8 each apply one configuration function to the Koin module passed in.
            // The same class can therefore be handed wherever a module-building lambda is
            // expected.
            6 -> configureOverviewMediatorModule(o as Module)
            7 -> configureOverviewModule(o as Module)
            8 -> configureOverviewPresentationModule(o as Module)
            9 -> optionalTextBlockArray(o as JsonArrayBuilder)
            10 -> optionalTextBlockTitle(o as JsonObjectBuilder)
            11 -> optionalTextBlockSubtitle(o as JsonObjectBuilder)
            12 -> optionalTextBlockBody(o as JsonObjectBuilder)
            13 -> optionalTextBlockCaption(o as JsonObjectBuilder)
            14 -> optionalTextBlockFooter(o as JsonObjectBuilder)
            15 -> screenStringIgnored(o as String)
            16 -> previewPeriodIgnored(o as TimePeriod)
            17 -> previewModuleClicked(o as com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module)
            18 -> previewPeriodNoOp(o as TimePeriod)
            19 -> {
                // Only checks the argument's type and never uses the value. The branch returns
                // Unit, or throws ClassCastException for any other type.
                o as androidx.compose.ui.layout.v.a
                Unit
            }
            20 -> {
                // Builds a quoted position label. For example, index 3 with a label returning Run
                // gives position 3: 'Run'. The label is a function invoked on every call, and its
                // result must be a String or the cast throws.
                val entry = o as IndexedLabel
                "position " + entry.index + ": '" + (entry.label.invoke() as String) + '\''
            }
            21 -> {
                val e = o as Throwable
                // Same log-and-swallow handling as id 0; only the message differs, and it is what
                // tells the log entries apart.
                AppLog.error(e, "start and schedule periodic syncs on start failed")
                Unit
            }
            22 -> {
                o as androidx.compose.animation.c
                // The argument is only type-checked, so the returned value is the same whichever
                // instance of that type is passed in.
                androidx.compose.animation.a.d(
                    androidx.compose.animation.k.e(null, 3)
                        .b(androidx.compose.animation.k.g(null, 7)),
                    androidx.compose.animation.k.f(null, 3).b(androidx.compose.animation.k.h(null, 7))
                )
            }
            23 -> {
                val e = o as Throwable
                // Third log-and-swallow handler; a failure is reduced to a log entry and the
                // caller receives Unit.
                AppLog.error(e, "Failed to execute isRMIEnabledAndTM7DeviceRegisteredUseCase")
                Unit
            }
            24 -> {
                val insetter = o as InsetterScope
                // Id 24 registers a nested instance with id 27, which applies defaults with false.
                // Id 25 below mirrors it with id 26 and true. Both pass the same 647 to
                // applyTypes, so the two branches differ only in that boolean.
                insetter.applyTypes(647, DispatchLambda2(27))
                Unit
            }
            25 -> {
                val insetter = o as InsetterScope
                insetter.applyTypes(647, DispatchLambda2(26))
                Unit
            }
            26 -> {
                val typeScope = o as InsetterApplyTypeDsl
                // Ids 26 and 27 are the nested callbacks created by ids 25 and 24. They pass the
                // same 103 and differ only in the boolean flag.
                InsetterApplyTypeDsl.applyDefaults(typeScope, true, 103)
                Unit
            }
            27 -> {
                val typeScope = o as InsetterApplyTypeDsl
                InsetterApplyTypeDsl.applyDefaults(typeScope, false, 103)
                Unit
            }
            28 -> {
                val module = o as Module
                // Every definition below uses this same root scope qualifier. The module's
                // createdAtStart flag is read once, so all singleton registrations agree on
                // whether they are prepared for eager creation.
                val rootQualifier = ScopeTable.rootQualifier
                val singleton = Kind.Singleton
                val createdAtStart = module.createdAtStart

                // Each singleton follows the same steps: register the definition, mark it for
                // eager creation when the module asks for that, then wrap it in KoinDefinition.
                // This source repository must be registered before qualifierFor runs, because that
                // qualifier is derived from the registered definition.
                val plannerScsSource = registerSingle(
                    BeanDefinition(rootQualifier, PlannerScsRepository::class, null, DefinitionLambda(8), singleton, emptyList()),
                    module
                )
                // Eager preparation happens only when the module's createdAtStart flag is set;
                // otherwise Koin builds the singleton on first request.
                if (createdAtStart) {
                    module.prepareForCreationAtStart(plannerScsSource)
                }
                // The planner and recommender blocks both bind ScsRepository. The named
                // qualifiers, each built from its own source definition, keep the two bindings
                // from sharing one type-and-qualifier key, so each can be resolved separately.
                val plannerQualifier = qualifierFor(module, plannerScsSource, "planner scs repository")
                val plannerScs = registerSingle(
                    BeanDefinition(rootQualifier, ScsRepository::class, plannerQualifier, DefinitionLambda(0), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(plannerScs)
                }
                KoinDefinition(module, plannerScs)

                val recommenderScsSource = registerSingle(
                    BeanDefinition(rootQualifier, RecommenderScsRepository::class, null, DefinitionLambda(10), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(recommenderScsSource)
                }
                // Mirrors the planner pair: the recommender source is registered first, and its
                // qualifier then keys the second ScsRepository binding.
                val recommenderQualifier = qualifierFor(module, recommenderScsSource, "recommender scs repository")
                val recommenderScs = registerSingle(
                    BeanDefinition(rootQualifier, ScsRepository::class, recommenderQualifier, DefinitionLambda(11), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(recommenderScs)
                }
                KoinDefinition(module, recommenderScs)

                val cache = registerSingle(
                    BeanDefinition(rootQualifier, PlannerCache::class, null, DefinitionLambda(12), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(cache)
                }
                KoinDefinition(module, cache)

                // WeeksToShowConfig is registered first so that the qualifier for the Int binding
                // can be derived from it. The Int is then looked up by its type together with that
                // weeksToShow qualifier rather than as a bare Int.
                val weeksToShowConfig = registerSingle(
                    BeanDefinition(rootQualifier, WeeksToShowConfig::class, null, DefinitionLambda(13), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(weeksToShowConfig)
                }
                val weeksQualifier = qualifierFor(module, weeksToShowConfig, "weeksToShow")
                val weeksToShow = registerSingle(
                    BeanDefinition(rootQualifier, Int::class.javaObjectType.kotlin, weeksQualifier, DefinitionLambda(14), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(weeksToShow)
                }
                KoinDefinition(module, weeksToShow)

                val analytics = registerSingle(
                    BeanDefinition(rootQualifier, PlannerAnalytics::class, null, DefinitionLambda(15), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(analytics)
                }
                KoinDefinition(module, analytics)

                val entryMapper = registerSingle(
                    BeanDefinition(rootQualifier, PlannerEntryMapper::class, null, DefinitionLambda(16), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(entryMapper)
                }
                KoinDefinition(module, entryMapper)

                val plannerRepository = registerSingle(
                    BeanDefinition(rootQualifier, PlannerRepository::class, null, DefinitionLambda(17), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(plannerRepository)
                }
                KoinDefinition(module, plannerRepository)

                val recommenderRepository = registerSingle(
                    BeanDefinition(rootQualifier, RecommenderRepository::class, null, DefinitionLambda(18), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(recommenderRepository)
                }
                KoinDefinition(module, recommenderRepository)

                val dayRangeProvider = registerSingle(
                    BeanDefinition(rootQualifier, DayRangeProvider::class, null, DefinitionLambda(19), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(dayRangeProvider)
                }
                KoinDefinition(module, dayRangeProvider)

                val localStore = registerSingle(
                    BeanDefinition(rootQualifier, PlannerLocalStore::class, null, DefinitionLambda(20), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(localStore)
                }
                KoinDefinition(module, localStore)

                val preferences = registerSingle(
                    BeanDefinition(rootQualifier, PlannerPreferences::class, null, DefinitionLambda(21), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(preferences)
                }
                KoinDefinition(module, preferences)

                val remoteStore = registerSingle(
                    BeanDefinition(rootQualifier, PlannerRemoteStore::class, null, DefinitionLambda(22), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(remoteStore)
                }
                KoinDefinition(module, remoteStore)

                val observePlanner = registerSingle(
                    BeanDefinition(rootQualifier, ObservePlannerUseCase::class, null, DefinitionLambda(23), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(observePlanner)
                }
                KoinDefinition(module, observePlanner)

                val refreshPlanner = registerSingle(
                    BeanDefinition(rootQualifier, RefreshPlannerUseCase::class, null, DefinitionLambda(24), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(refreshPlanner)
                }
                KoinDefinition(module, refreshPlanner)

                val addRecipe = registerSingle(
                    BeanDefinition(rootQualifier, AddRecipeToPlannerUseCase::class, null, DefinitionLambda(25), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(addRecipe)
                }
                KoinDefinition(module, addRecipe)

                // Remove and move take their factories from ProviderLambda instances with ids 28
                // and 29 rather than from DefinitionLambda. Apart from that, they are registered
                // exactly like the other singletons.
                val removeRecipe = registerSingle(
                    BeanDefinition(rootQualifier, RemoveRecipeFromPlannerUseCase::class, null, ProviderLambda(28, 0.toByte()), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(removeRecipe)
                }
                KoinDefinition(module, removeRecipe)

                val moveRecipe = registerSingle(
                    BeanDefinition(rootQualifier, MovePlannedRecipeUseCase::class, null, ProviderLambda(29, 0.toByte()), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(moveRecipe)
                }
                KoinDefinition(module, moveRecipe)

                val recommendations = registerSingle(
                    BeanDefinition(rootQualifier, GetRecommendationsUseCase::class, null, DefinitionLambda(1), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(recommendations)
                }
                KoinDefinition(module, recommendations)

                // The four view models are factories, so each request builds a new instance. They
                // skip the eager-creation step, which in this block applies only to singletons.
                val factory = Kind.Factory
                val plannerViewModel = registerFactory(
                    BeanDefinition(rootQualifier, PlannerViewModel::class, null, DefinitionLambda(2), factory, emptyList()),
                    module
                )
                KoinDefinition(module, plannerViewModel)
                val plannerDayViewModel = registerFactory(
                    BeanDefinition(rootQualifier, PlannerDayViewModel::class, null, DefinitionLambda(3), factory, emptyList()),
                    module
                )
                KoinDefinition(module, plannerDayViewModel)
                val addToPlannerViewModel = registerFactory(
                    BeanDefinition(rootQualifier, AddToPlannerViewModel::class, null, DefinitionLambda(4), factory, emptyList()),
                    module
                )
                KoinDefinition(module, addToPlannerViewModel)
                val dayPickerViewModel = registerFactory(
                    BeanDefinition(rootQualifier, DayPickerViewModel::class, null, DefinitionLambda(5), factory, emptyList()),
                    module
                )
                KoinDefinition(module, dayPickerViewModel)

                // Singleton registrations resume after the factories and follow the same register,
                // prepare and wrap steps as those above.
                val weekCalculator = registerSingle(
                    BeanDefinition(rootQualifier, WeekCalculator::class, null, DefinitionLambda(6), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(weekCalculator)
                }
                KoinDefinition(module, weekCalculator)

                val localeProvider = registerSingle(
                    BeanDefinition(rootQualifier, PlannerLocaleProvider::class, null, DefinitionLambda(7), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(localeProvider)
                }
                KoinDefinition(module, localeProvider)

                val notifier = registerSingle(
                    BeanDefinition(rootQualifier, PlannerNotifier::class, null, DefinitionLambda(9), singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareForCreationAtStart(notifier)
                }
                KoinDefinition(module, notifier)
                // Returns Unit: the module is changed in place, and the caller gets nothing back
                // from this configurator.
                Unit
            }
            else -> {
                // Fallback for id 29 and any unlisted id. For example, a label of Daily and a
                // detail of 3 of 5 yields 'Daily' 3 of 5, with one space between the quoted label
                // and the detail.
                val item = o as LabeledItem
                "'" + item.label() + "' " + item.detail()
            }
        }
    }
}
