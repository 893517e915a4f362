/*
 * Packs many two-argument functions into one class; id picks a branch, and invoke casts both
 * arguments to the types that branch expects and returns its result. The branches cover Compose
 * content and preview functions taking a Composer and an Int, Koin factories taking a Scope and a
 * ParametersHolder, state builders for stress-test screens, and pairing of two EnvironmentOption
 * values. Callers must pass arguments that match the id, because each branch casts them and a
 * mismatched argument throws ClassCastException at call time. Branches that only cause an effect
 * return Unit.
 */
package a_plugin

import androidx.compose.runtime.Composer
import com.garrorio.mobile.core.internal.plugins.devsettings.DevSettingsTitle
import com.garrorio.mobile.plugin.mg.development.settings.ui.CoreDevSettingsModule
import com.garrorio.mobile.plugin.mg.development.settings.ui.CoreDevSettingsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.emptyContentPadding
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.contentPadding
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.di.createContextMenuViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.`ComposableSingletons$TimePeriodSelectionKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.`ComposableSingletons$TacticsKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.`ComposableSingletons$TodayContentKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.`ComposableSingletons$TodayLoadingSkeletonKt`
import io.ktor.http.cio.ConnectionOptions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LambdaDispatcher22 : (Any?, Any?) -> Any? {

    /**
     * Fixed at construction and selects the branch in invoke. Values 0 to 28 have their own
     * branches, and any other value falls through to the plain EnvironmentOption pair.
     */
    val id: Int

    // The single-argument form always selects the dev settings title entry
    constructor(index: Int) {
        this.id = 27
    }

    /**
     * marker is never read. Its Byte type only gives this constructor a signature distinct from
     * the single-Int one.
     */
    constructor(index: Int, marker: Byte) {
        this.id = index
    }

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (id) {
            0 -> `ComposableSingletons$TacticsKt`.tacticsPreview(arg1 as Composer, arg2 as Int)
            1 -> `ComposableSingletons$TimePeriodSelectionKt`.renderDefaultSelection(arg1 as Composer, arg2 as Int)
            2 -> `ComposableSingletons$TodayContentKt`.previousPageIconContent(arg1 as Composer, arg2 as Int)
            3 -> `ComposableSingletons$TodayContentKt`.nextPageIconContent(arg1 as Composer, arg2 as Int)
            4 -> `ComposableSingletons$TodayContentKt`.tacticsTodayContentPreview(arg1 as Composer, arg2 as Int)
            5 -> `ComposableSingletons$TodayContentKt`.fastingDayContentPreview(arg1 as Composer, arg2 as Int)
            6 -> `ComposableSingletons$TodayContentKt`.nonFastingDayContentPreview(arg1 as Composer, arg2 as Int)
            7 -> `ComposableSingletons$TodayContentKt`.addMealTimeBottomSheetContent(arg1 as Composer, arg2 as Int)
            8 -> `ComposableSingletons$TodayLoadingSkeletonKt`.todayPageLoadingSkeletonContent(arg1 as Composer, arg2 as Int)
            9 -> `ComposableSingletons$TodayLoadingSkeletonKt`.shimmerProgressPreview(arg1 as Composer, arg2 as Int)
            // Branches 10 to 12 call ConnectionOptions functions with a Pair or Char plus an Int,
            // not a Composer.
            10 -> ConnectionOptions.b(arg1 as Pair<*, *>, arg2 as Int)
            11 -> ConnectionOptions.Companion.b(arg1 as Char, arg2 as Int)
            12 -> ConnectionOptions.Companion.a(arg1 as Char, arg2 as Int)
            13 -> emptyContentPadding(arg1 as Composer, arg2 as Int)
            14 -> contentPadding(arg1 as Composer, arg2 as Int)
            15 -> createContextMenuViewModel(arg1 as Scope, arg2 as ParametersHolder)
            // Opens the url through WebLinkHandler and returns Unit, so the branch still yields a
            // value for the Any? result.
            16 -> {
                val url = arg1 as String
                WebLinkHandler.handle(url)
                Unit
            }
            17 -> {
                val activeTest = arg1 as ActiveStressTest?
                val durations = arg2 as List<DurationSample?>
                // totalMs takes the durationMs of the last sample, or 0 when the list is empty or
                // its last entry is null. For samples ending in one of 350 ms it is 350.
                StressTestState(
                    activeTest = activeTest,
                    results = durations,
                    totalMs = durations.lastOrNull()?.durationMs ?: 0L
                )
            }
            // Ignores both arguments and builds a new EventStreamHub on each call.
            18 -> EventStreamHub()
            19 -> {
                // Branches 19 to 22 each resolve the EventCatalog from the Koin scope with no
                // qualifier and no parameters, then wrap it in a different view model.
                val scoped = arg1 as Scope
                HubViewModel(catalog = scoped.get(EventCatalog::class, null, null) as EventCatalog)
            }
            20 -> {
                val scoped = arg1 as Scope
                SampleDataViewModel(catalog = scoped.get(EventCatalog::class, null, null) as EventCatalog)
            }
            21 -> {
                val scoped = arg1 as Scope
                EventStressViewModel(catalog = scoped.get(EventCatalog::class, null, null) as EventCatalog)
            }
            22 -> {
                val scoped = arg1 as Scope
                SampleDataViewModel2(catalog = scoped.get(EventCatalog::class, null, null) as EventCatalog)
            }
            23 -> {
                val scoped = arg1 as Scope
                val params = arg2 as ParametersHolder
                val id = params.a(0, String::class) as String
                // The second value is cast to Number and narrowed with toInt, so any numeric type
                // is accepted and a fraction is truncated: 12.7 becomes 12.
                val pickedPoolSize = (params.a(1, Int::class) as Number).toInt()
                TopicFlowHolder(
                    catalog = scoped.get(EventCatalog::class, null, null) as EventCatalog,
                    id = id,
                    pickedPoolSize = pickedPoolSize
                )
            }
            24 -> {
                val activeTest = arg1 as ActiveStressTest?
                val durations = arg2 as List<TimedSample?>
                // Same rule as branch 17 but read from elapsedMs: totalMs is the last sample's
                // elapsedMs, or 0 when there is none.
                CommunicationStressUiState(
                    activeTest = activeTest,
                    results = durations,
                    totalMs = durations.lastOrNull()?.elapsedMs ?: 0L
                )
            }
            25 -> CoreDevSettingsModule.createViewModel(arg1 as Scope, arg2 as ParametersHolder)
            26 -> {
                val scoped = arg1 as Scope
                val params = arg2 as ParametersHolder
                // All four dependencies come from the scope, while the navigator must be supplied
                // as a parameter.
                val crashReporter = scoped.get(CrashReporter::class, null, null) as CrashReporter
                val tokenRepository = scoped.get(TokenRepository::class, null, null) as TokenRepository
                val repository = scoped.get(SessionRepository::class, null, null) as SessionRepository
                val goalsLogger = scoped.get(GoalsLogger::class, null, null) as GoalsLogger
                // A missing DashboardNavigator parameter throws lf3 with a message built from
                // w66.a for that class, instead of building a view model without a navigator.
                val navigator = params.c(DashboardNavigator::class)
                    ?: throw lf3("No value found for type '" + w66.a(DashboardNavigator::class) + "'")
                SessionViewModel(
                    crashReporter = crashReporter,
                    tokenRepository = tokenRepository,
                    repository = repository,
                    goalsLogger = goalsLogger,
                    navigator = navigator as DashboardNavigator
                )
            }
            27 -> {
                // Renders DevSettingsTitle with only the Composer from arg1. arg2 is not used, and
                // the second argument comes from vc7.Q(1).
                DevSettingsTitle(arg1 as Composer, vc7.Q(1))
                Unit
            }
            // Branch 28 delegates the pairing to CoreDevSettingsViewModel, while the else branch
            // builds the Pair directly with to.
            28 -> CoreDevSettingsViewModel.createEnvironmentPair(
                arg1 as EnvironmentOption,
                arg2 as EnvironmentOption
            )
            else -> (arg1 as EnvironmentOption) to (arg2 as EnvironmentOption)
        }
    }
}
