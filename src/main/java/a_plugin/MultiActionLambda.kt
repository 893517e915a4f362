/*
 * Packs many unrelated small callbacks into one Function1, with the constructor's kind choosing
 * the branch. Each branch casts its argument to the type it expects, so a value of any other type
 * throws ClassCastException. Branches that only have side effects return Unit. Kinds 19 and 27
 * each create a second instance, with kind 20 and kind 28 respectively, and hand it on as a nested
 * callback, so those kinds must stay paired.
 */
package a_plugin

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.di.declareOnboardingModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.di.declareNavigationCoordinationModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.di.configureScope
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.emptyNavBuilder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.setPopUpToInclusive
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import kotlinx.serialization.json.JsonBuilder
import dev.chrisbanes.insetter.InsetterDsl

class MultiActionLambda(
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val provider = value as LazyItemsProvider3
                // Pairs the provider's runtime class with its key, so two providers with the same
                // key but different classes give unequal results.
                return provider::class to provider.key
            }
            1 -> return Unit
            2 -> {
                val destination = value as p68
                // A p68 that is not a w68 maps to null instead of failing.
                return if (destination is w68) {
                    val children = destination.z
                    children.a(children.c)
                } else {
                    null
                }
            }
            // The !! makes a missing value throw NullPointerException rather than return null.
            3 -> return (value as p68).v.e!!
            // Kinds 4 and 5 pass the same arguments to two different functions. Like kinds 1, 11
            // and 15, they ignore the incoming value.
            4 -> return androidx.compose.animation.k.e(
                lr.d(700, 0, null, 6),
                2,
            )
            5 -> return androidx.compose.animation.k.f(
                lr.d(700, 0, null, 6),
                2,
            )
            6 -> return (value as a68).z
            7 -> {
                val builder = value as JsonBuilder
                // ignoreUnknownKeys lets decoding skip JSON fields that the target class lacks.
                // isLenient accepts input that is not strict JSON, such as unquoted strings.
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }
            8 -> return (value as ModuleBuilder).declareNavigationCoordinationModule()
            9 -> {
                val h = value as NavigationPopUpOptions
                h.pendingFlagB = true
                return Unit
            }
            10 -> {
                val onClick = (value as MenuModel.Item).onClick
                // An item without an onClick is accepted and does nothing.
                onClick?.invoke()
                return Unit
            }
            11 -> return androidx.compose.animation.a.d(
                androidx.compose.animation.k.e(null, 3),
                androidx.compose.animation.k.f(null, 3),
            )
            12 -> {
                val db = value as NotificationCenterItemDb
                db.wasInvoked = true
                return Unit
            }
            13 -> {
                // The failure is only logged, so the caller sees Unit rather than the exception.
                AppLogger.tree.e(
                    (value as Throwable),
                    "check notification permission on foreground failed"
                )
                return Unit
            }
            14 -> return (value as NotificationCenterContent.NotificationItem).id
            15 -> return androidx.compose.animation.a.d(
                androidx.compose.animation.k.e(
                    lr.d(300, 0, null, 6),
                    2,
                ),
                androidx.compose.animation.k.f(
                    lr.d(300, 0, null, 6),
                    2,
                ),
            )
            // Only the three listed state subclasses are mapped; any other subclass throws
            // NoWhenBranchMatchedException instead of falling back to a default view type.
            16 -> when (value as NotificationCenterState) {
                is NotificationCenterContent -> return NotificationCenterViewType.Content
                is NotificationCenterEmpty -> return NotificationCenterViewType.Empty
                is NotificationCenterLoading -> return NotificationCenterViewType.Loading
                else -> throw NoWhenBranchMatchedException()
            }
            17 -> return OkHttpConfig.c(value as AuthClientConfig.Builder)
            18 -> return OkHttpEngine.j0(value as AuthClientConfig)
            // Kind 20 receives the TypeBuilder for type 647 and applies the options false, false,
            // 117. Kind 27 below does the same with kind 28 and the options true, false, 111.
            19 -> {
                (value as InsetterDsl).type(
                    647,
                    MultiActionLambda(20)
                )
                return Unit
            }
            20 -> {
                TypeBuilder.applyOptions(value as TypeBuilder,
                    false,
                    false,
                    117
                )
                return Unit
            }
            21 -> return (value as ModuleBuilder).declareOnboardingModule()
            22 -> return configureScope(
                value as ScopedModule,
            )
            23 -> return com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.di.configureModule(
                value as ModuleBuilder,
            )
            24 -> return com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.di.configureModule(
                value as ModuleBuilder,
            )
            25 -> return setPopUpToInclusive(
                value as PopUpToBuilder,
            )
            26 -> return emptyNavBuilder(
                value as NavigationPopUpOptions,
            )
            27 -> {
                (value as InsetterDsl).type(
                    647,
                    MultiActionLambda(28)
                )
                return Unit
            }
            28 -> {
                TypeBuilder.applyOptions(value as TypeBuilder,
                    true,
                    false,
                    111
                )
                return Unit
            }
            else -> {
                // Kind 29 and above, and every negative kind, land here, so the value must be a
                // Throwable.
                val e = value as Throwable
                AppLogger.tree.e(e, "Check show tracking permission failed")
                return Unit
            }
        }
    }
}
