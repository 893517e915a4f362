/*
 * Routes one untyped argument to one of many unrelated operations chosen by an integer. Each
 * branch casts the input to the type it needs and returns that operation's result, or Unit for
 * branches that only have effects. Branches cover dependency module setup, JSON builder settings,
 * reading database rows, socket option setup, HTTP client plugin configuration and error logging.
 */
package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.data.today.di.configureTodayDataModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.configureJsonDecoder
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.di.configureUpdatePlannedRecipeModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingDaysUseCase.di.configureUpdateFastingDaysModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingTimeUseCase.di.configureUpdateFastingTimeModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.di.configureUpdateProgramPreferencesModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.uploadMealAnalysisPhotoUseCase.di.configureUploadMealAnalysisPhotoModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.di.configureTodayModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.createHeaderTransform
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.horizontalPagerMealTimeHandler
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.horizontalPagerTextHandlerFour
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.horizontalPagerTextHandlerOne
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.todayContentMealTimeHandlerFive
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.todayContentMealTimeHandlerFour
import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.a
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.c
import io.ktor.http.URLBuilder
import io.ktor.http.a
import io.ktor.network.sockets.SocketOptions
import io.ktor.network.sockets.UDPSocketBuilder
import kotlinx.serialization.json.JsonBuilder
import kotlin.math.roundToLong
import org.koin.core.definition.Kind

/** Runs one of several single-argument functions, chosen by [selector]. */
class FunctionDispatcher(@JvmField val selector: Int) : Function1<Any?, Any?> {
    /**
     * A selector with no matching branch, including any negative value, falls to the final else.
     * An input of the wrong type fails with ClassCastException at the cast.
     */
    override fun invoke(input: Any?): Any? {
    return when(selector) {
        0 -> { todayContentMealTimeHandlerFour(input as UseCaseMealTimes)}
        1 -> { todayContentMealTimeHandlerFive(input as UseCaseMealTimes)}
        2 -> { horizontalPagerTextHandlerOne(input as String)}
        3 -> { horizontalPagerTextHandlerFour(input as String)}
        4 -> { horizontalPagerMealTimeHandler(input as UseCaseMealTimes)}
        5 -> { createHeaderTransform(input as androidx.compose.animation.c<UseCaseMealTimes>)}
        6 -> { configureTodayDataModule(input as ModuleBuilder)}
        7 -> { configureTodayModule(input as ModuleBuilder)}
        // Makes decoding skip JSON fields that have no matching property.
        8 -> { (input as JsonBuilder).ignoreUnknownKeys = true
 Unit}
        // Expects a list of at least three numbers, each converted to Float; a shorter list throws
        // IndexOutOfBoundsException. For example, listOf(1, 2.5, 3L) gives 1f, 2.5f and 3f.
        9 -> { val values = input as List<*>
 StatusCodeChecks((values[0] as Number).toFloat(), (values[1] as Number).toFloat(), (values[2] as Number).toFloat())}
        // Registers a factory-kind definition for AppLogger2 under the root qualifier with no
        // secondary types, then passes the module and the returned factory to ProxyHelper2.
        10 -> { val module = input as ModuleBuilder
 val definition = ModuleFactory(7, 0.toByte())
 val instanceFactory = ComposeEffectHelper.registerFactory(DependencyDefinition(DependencyContext.rootQualifier, AppLogger2::class, null, definition, Kind.Factory, emptyList<kotlin.reflect.KClass<*>>()), module)
 ProxyHelper2(module, instanceFactory)
 Unit}
        // Advances the statement by one row and returns the Boolean that step reports.
        11 -> { (input as SqlStatement).step()}
        12 -> { configureJsonDecoder(input as JsonBuilder)}
        13 -> { val transitionState = input as androidx.compose.animation.core.b<*>
 // Reads the same field before and after observing reads, and does further work only when its
 // value changed. On a change, the pending animation is adjusted if there is one; otherwise
 // another call is made, but only when the new value is nonzero.
 val previousDuration = transitionState.f
 (androidx.compose.animation.core.g.b.value as StateReadObserver).observeReads(transitionState, androidx.compose.animation.core.g.a_4, transitionState.g_2)
 val newDuration = transitionState.f
 if (previousDuration != newDuration) {
 val animation = transitionState.n
 if (animation != null) {
 if (animation.a > newDuration) transitionState.l() else { animation.g = newDuration
// Scales one minus the result of e.a(0) by the new value and rounds; for example, 0.25 and 400
// give 300.
if (animation.b == null) animation.h = ((1.0 - animation.e.a(0)) * transitionState.f).roundToLong() }
 } else if (newDuration != 0L) transitionState.o()
 }
 Unit}
        14 -> { (input as Function0<*>).invoke()
 Unit}
        // Reads column 0 of every remaining row into a set of Ints, so duplicate values collapse;
        // a Long outside Int range is truncated by toInt.
        15 -> { val statement = input as SqlStatement
 buildSet { while (statement.step()) { add(statement.getLong(0).toInt()) } }}
        16 -> { UDPSocketBuilder.c(input as SocketOptions.UDPSocketOptions)}
        17 -> { UDPSocketBuilder.a(input as SocketOptions.UDPSocketOptions)}
        18 -> { UDPSocketBuilder.b(input as SocketOptions.UDPSocketOptions)}
        19 -> { a(input as URLBuilder)}
        20 -> { a(input as Pair<*, *>)}
        21 -> { configureUpdateFastingDaysModule(input as ModuleBuilder)}
        22 -> { configureUpdateFastingTimeModule(input as ModuleBuilder)}
        23 -> { configureUpdatePlannedRecipeModule(input as ModuleBuilder)}
        24 -> { configureUpdateProgramPreferencesModule(input as ModuleBuilder)}
        // Both logging branches pass the throwable on with a fixed message and return Unit.
        25 -> { Logger4.tree.error(input as Throwable,"firebase experiment remote config update failed")
 Unit}
        26 -> { Logger4.tree.error(input as Throwable,"update remote config failed")
 Unit}
        27 -> { configureUploadMealAnalysisPhotoModule(input as ModuleBuilder)}
        28 -> { a(input as UserAgentConfig)}
        else -> { c(input as ClientPluginBuilder<UserAgentConfig>)}
    }
    }
}
