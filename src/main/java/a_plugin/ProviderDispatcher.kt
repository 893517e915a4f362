/*
 * A zero-argument function object that returns one of 30 values chosen by type. The values include
 * serializers for date-time units, routes and an enum, initial state holders, a logger, a request
 * builder, drawable resources, constants and preview callbacks. Types 4, 8 and 28 build a new
 * object on each invoke. The suppressions let this code reference members whose visibility would
 * otherwise forbid it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.getAchievementDrawable
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.getJourneyDrawable
import com.garrorio.mobile.plugin.mg.mygoals.common.log.DefLogger
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.demoTopBarAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.dashboardMealSource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.doNothing
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.doNothingAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.emptyUnitAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.DemoScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.defaultFlagFalse
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.defaultFlagFalseAlt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.invokePreviewEmptyCallback
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.invokePreviewEmptyFirst
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.invokePreviewEmptyNoArg
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.invokePreviewNoOpAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.DateInputRoute
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.a
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Fixed at construction. Values 0 to 28 have their own branch, and any other value returns
 * getJourneyDrawable().
 */
class ProviderDispatcher(@JvmField val type: Int) : () -> Any? {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        return when (type) {
            0 -> dashboardMealSource()
            1 -> doNothing()
            2 -> doNothingAction()
            3 -> emptyUnitAction()
            // Serializer for the date-based units covering the day-based and month-based
            // subclasses. The class array and the serializer array are paired by position, so
            // their orders must match.
            4 -> SealedClassSerializer(
                "kotlinx.datetime.DateTimeUnit.DateBased",
                CalendarUnit.DateBasedUnit::class,
                arrayOf<KClass<out CalendarUnit.DateBasedUnit>>(
                    CalendarUnit.DayBasedUnit::class,
                    CalendarUnit.MonthBasedUnit::class,
                ),
                arrayOf<KSerializer<out CalendarUnit.DateBasedUnit>>(
                    DayBasedUnitSerializer,
                    MonthBasedUnitSerializer,
                ),
            )
            5 -> androidx.compose.runtime.a.h(TextInputValue())
            6 -> DateInputRoute.createSerializer()
            7 -> androidx.compose.runtime.a.h(false)
            // Adds the time-based subclass to the same pairing. The serial names given here, not
            // the Kotlin class names, are what encoded data carries.
            8 -> SealedClassSerializer(
                "kotlinx.datetime.DateTimeUnit",
                CalendarUnit::class,
                arrayOf<KClass<out CalendarUnit>>(
                    CalendarUnit.DayBasedUnit::class,
                    CalendarUnit.MonthBasedUnit::class,
                    CalendarUnit.TimeBasedUnit::class,
                ),
                arrayOf<KSerializer<out CalendarUnit>>(
                    DayBasedUnitSerializer,
                    MonthBasedUnitSerializer,
                    TimeBasedUnitSerializer,
                ),
            )
            // The descriptor's elements are added by DescriptorBuilderLambda(10).
            9 -> buildClassSerialDescriptor(
                "kotlinx.datetime.DayBased",
                builderAction = DescriptorBuilderLambda(10),
            )
            10 -> DefLogger.create()
            11 -> DefaultRequest.DefaultRequestBuilder.a()
            12 -> 1.0f
            13 -> Unit
            14 -> defaultFlagFalse()
            15 -> defaultFlagFalseAlt()
            16 -> DemoScreen.createSerializer()
            17 -> demoTopBarAction()
            // The enum serializer reads its entries from PayloadStatus.values() but reports the
            // DeviceStatus serial name given here.
            18 -> createSimpleEnumSerializer(
                "com.garrorio.mobile.core.internal.plugins.communication.stresstest.state.models.DeviceStatus",
                PayloadStatus.values(),
            )
            19 -> invokePreviewEmptyFirst()
            20 -> invokePreviewEmptyNoArg()
            21 -> invokePreviewNoOpAction()
            22 -> invokePreviewEmptyCallback()
            23 -> Unit
            24 -> a()
            25 -> true
            26 -> Unit
            27 -> getAchievementDrawable()
            // A drawable with a single resource entry: an empty qualifier set, a path under
            // composeResources, and -1 for both Long fields.
            28 -> DrawableAsset(
                "drawable:app_bar_divider",
                setOf(
                    ResourceEntry(
                        emptySet(),
                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/app_bar_divider.xml",
                        -1L,
                        -1L,
                    ),
                ),
            )
            else -> getJourneyDrawable()
        }
    }
}
