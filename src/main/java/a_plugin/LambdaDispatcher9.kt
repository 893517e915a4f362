/*
 * Adapts one stored function to many call sites: kind picks a branch, which casts the argument to
 * the type that branch expects and then either calls the function with it or hands both to a
 * helper. A wrong argument type throws ClassCastException. Branches using function!! throw
 * NullPointerException when function is null; kinds 0, 15, 20, 22 and 24 do not force it. Most
 * branches return Unit, while helper branches and kind 22 return whatever the helper or function
 * returns.
 */
package a_plugin

import android.net.Uri
import androidx.navigation.compose.ComposeNavigator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.invokeValueChanged
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.invokeMealClick
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen.onFlexOptionClicked
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen.invokeContentBreakfastClick
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen.invokeContentRecipeClick
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen.invokeContentSuggestionClick
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.platform.notifyUri
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.platform.notifyUriSelected
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoSource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.invokePhotoSourceSelected
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation.showSuccessToast
import com.garrorio.uicomponents.android.error.GenericErrorView
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.api.MonitoringEvent
import io.ktor.client.plugins.sse.SSEConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.HttpRequestBuilder
import java.time.Instant
import java.time.ZoneId
import dev.chrisbanes.insetter.InsetterDsl

class LambdaDispatcher9(
    val function: Function1<Any?, Any?>?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The kind is fixed at construction, so one instance always takes the same branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // A null MealTime is replaced by MealTime.NONE, so the function never receives null
            // from this branch.
            val mealTime = p1 as MealTime?
            function?.invoke(mealTime ?: MealTime.NONE)
            Unit
        }
        // Kinds 1 to 4 and 6 pass the function and the cast argument on to helpers, and the
        // helper's result becomes this call's result.
        1 -> io.ktor.client.plugins.sse.u(function!!, p1 as SSEConfig)
        2 -> io.ktor.client.plugins.websocket.k(function!!, p1 as WebSockets.Config)
        3 -> io.ktor.client.plugins.websocket.q(function!!, p1 as HttpRequestBuilder)
        4 -> io.ktor.http.a(function!!, p1 as CodecParams)
        // Helper branches order the function and argument as each helper's signature requires;
        // kinds 10 to 12, 19 and 23 pass the string first.
        5 -> invokeMealClick(function!!, p1 as UiMeal)
        6 -> io.ktor.client.plugins.a(function!!, p1 as DefaultRequest.DefaultRequestBuilder)
        7 -> invokePhotoSourceSelected(function!!, p1 as MealAnalysisPhotoSource)
        8 -> {
            // Kinds 8, 16 and the else branch behave the same: a String argument goes straight to
            // the function.
            function!!.invoke(p1 as String)
            Unit
        }
        9 -> onFlexOptionClicked(function!!, p1 as FlexOptionUiModel)
        10 -> invokeContentSuggestionClick(p1 as String, function!!)
        11 -> invokeContentBreakfastClick(p1 as String, function!!)
        12 -> invokeContentRecipeClick(p1 as String, function!!)
        13 -> {
            // The cast is to a nullable type, so a null argument reaches the function.
            function!!.invoke(p1 as CookingCenterCommandDetailInfo?)
            Unit
        }
        14 -> {
            val insets = p1 as InsetterDsl
            GenericErrorView.Companion
            function!!.invoke(insets)
            Unit
        }
        15 -> {
            val text = p1 as String
            // Unlike kind 16, a null function is skipped instead of throwing.
            function?.invoke(text)
            Unit
        }
        16 -> {
            function!!.invoke(p1 as String)
            Unit
        }
        17 -> notifyUri(function!!, p1 as Uri?)
        18 -> notifyUriSelected(function!!, p1 as Uri?)
        19 -> showSuccessToast(p1 as String, function!!)
        // The argument is passed uncast, the function may be null, and the result of
        // MonitoringEvent.a is returned.
        20 -> MonitoringEvent.a(p1, function)
        21 -> {
            // The Long is read as epoch milliseconds and turned into a date in the default zone;
            // for example 0 gives 1970-01-01 in UTC but 1969-12-31 in a zone west of UTC.
            val date =
                Instant.ofEpochMilli(p1 as Long)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
            function!!.invoke(date)
            Unit
        }

        22 -> {
            val scope = p1 as androidx.compose.animation.d<*>
            // The value from scope.e() must be a NavigationBackStackEntry whose destination is a
            // ComposeNavigator.Destination, or a cast throws before the function is called.
            val destination = (scope.e() as NavigationBackStackEntry).destination
            val composeDestination = destination as ComposeNavigator.Destination
            // The hierarchy is walked without using its entries.
            val hierarchy = NavigationDestination.hierarchy(composeDestination).iterator()
            while (hierarchy.hasNext()) {
                hierarchy.next()
            }
            // This branch returns the function's result, or null when function is null, instead of
            // Unit.
            function?.invoke(scope)
        }
        23 -> invokeValueChanged(p1 as String, function!!)
        24 -> {
            val builder = p1 as OffsetBuilder
            // The function is not invoked here; it is stored on the builder under the property
            // "offset", which is also set as the key.
            builder.key = "offset"
            builder.properties.set("offset", function)
            Unit
        }
        25 -> {
            val granted = p1 as Boolean
            // Kinds 25 to 28 wrap a single grant flag in a one-entry map keyed by permission name,
            // e.g. true becomes {android.permission.POST_NOTIFICATIONS=true}.
            function!!.invoke(mapOf("android.permission.POST_NOTIFICATIONS" to granted))
            Unit
        }
        26 -> {
            val granted = p1 as Boolean
            function!!.invoke(mapOf("android.permission.BLUETOOTH_SCAN" to granted))
            Unit
        }
        27 -> {
            val granted = p1 as Boolean
            function!!.invoke(mapOf("android.permission.BLUETOOTH_SCAN" to granted))
            Unit
        }
        28 -> {
            val granted = p1 as Boolean
            function!!.invoke(mapOf("android.permission.ACCESS_FINE_LOCATION" to granted))
            Unit
        }
        else -> {
            // Any kind not listed above, including negative values, lands here and expects a
            // String.
            function!!.invoke(p1 as String)
            Unit
        }
    }
}
