/*
 * Routes a three-argument call to one of 30 fixed behaviours chosen by the id given at
 * construction, so one class can serve as many function values of the shape (Any?, Any?, Any?) ->
 * Any?. Most ids read the arguments as a receiver, a composer and an Int of flag bits. Of those,
 * some emit content and return Unit, some forward to named functions and return their result, and
 * the modifier ids build and return a new Modifier. Ids 15 to 17 instead take ktor retry-decision
 * arguments, and any id outside 0 to 28 falls to the last branch.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.q
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainerKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list.ListItemContainedKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.DishIdentificationResultKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.success.`ComposableSingletons$SuccessScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui.`ComposableSingletons$RegenerationIndexInfoScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney.`ComposableSingletons$WeightJourneyKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.testCrashlytics.`ComposableSingletons$TestCrashlyticsKt`
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse

/**
 * The id is fixed at construction and read on every call, so two instances with the same id behave
 * identically; nothing here checks that the id lies in 0 to 28.
 */
class ComposableDispatch(@JvmField val id: Int) : (Any?, Any?, Any?) -> Any? {
    // Each id selects one of the merged composable or modifier lambdas
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each branch casts its arguments before use, even ones it then ignores such as p1 in id 0
        // or p3 in the modifier ids, so passing the wrong type for the chosen id fails at the
        // cast.
        return when (id) {
            0 -> {
                p1 as Modifier
                val composer = p2 as fw1
                val changed = p3 as Int
                // U receives bit 0 of changed and whether bits 0 and 4 together differ from the
                // pattern 16: for changed = 16 the second argument is false, for changed = 0 or 17
                // it is true. Only when U returns false is X called, and nothing else is emitted
                // either way.
                if (!composer.U(changed and 1, (changed and 0x11) != 16)) {
                    composer.X()
                }
                Unit
            }

            // Same body as id 0.
            1 -> {
                p1 as Modifier
                val composer = p2 as fw1
                val changed = p3 as Int
                if (!composer.U(changed and 1, (changed and 0x11) != 16)) {
                    composer.X()
                }
                Unit
            }

            2 -> {
                val scope = p1 as h29
                val composer = p2 as Composer
                val changed = p3 as Int
                // Forwards scope, composer and flags unchanged and returns whatever
                // renderInfoScreenWithPadding returns, so the result type is decided there, not by
                // this class.
                `ComposableSingletons$RegenerationIndexInfoScreenKt`.renderInfoScreenWithPadding(scope, composer, changed)
            }

            3 -> {
                p1 as xk1
                val composer = p2 as fw1
                val changed = p3 as Int
                // Same bit test as id 0, but here the spacing and subtitle text are emitted only
                // when U returns true; otherwise X is called.
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // The spacing value comes from the spacing_0_5s dimension resource, read
                    // through the composer.
                    qga.z(R.dimen.spacing_0_5s, composer, yq7.c, composer)
                    // The string literal passed to gue.X is the only part of this modifier that
                    // differs from id 5, which uses recipeHandoverSubtitle.
                    val modifier = gue.X(vxb.d(yq7.c, 1.0f), "remoteMonitoringSubtitle")
                    val style: q = wkd.q(composer).R
                    val color = ite.B(composer).b.c
                    // Only the modifier, text, style and color vary between ids 3 and 5; the long
                    // run of constants after color is passed as given in both.
                    p30.d(
                        modifier,
                        uc7.o0(composer, R.string.tmde_mobile_remote_access_remote_monitoring_toggle_subline),
                        null, style, color, 0, 0, null, 0L, null, 0, false, null, false, composer, 6, 0, 131044
                    )
                } else {
                    composer.X()
                }
                Unit
            }

            4 -> {
                p1 as wq
                val composer = p2 as Composer
                p3 as Int
                // Ignores the wq receiver and the flags, always passing null and 0 to
                // HealthCheckDivider.
                HealthCheckComposables.HealthCheckDivider(null, composer, 0)
                Unit
            }

            // Same layout as id 3, with the recipe handover subtitle text and its own tag string.
            5 -> {
                p1 as xk1
                val composer = p2 as fw1
                val changed = p3 as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    qga.z(R.dimen.spacing_0_5s, composer, yq7.c, composer)
                    val modifier = gue.X(vxb.d(yq7.c, 1.0f), "recipeHandoverSubtitle")
                    val style: q = wkd.q(composer).R
                    val color = ite.B(composer).b.c
                    p30.d(
                        modifier,
                        uc7.o0(composer, R.string.tmde_mobile_remote_access_recipe_handover_subtitle),
                        null, style, color, 0, 0, null, 0L, null, 0, false, null, false, composer, 6, 0, 131044
                    )
                } else {
                    composer.X()
                }
                Unit
            }

            // Same as id 4.
            6 -> {
                p1 as wq
                val composer = p2 as Composer
                p3 as Int
                HealthCheckComposables.HealthCheckDivider(null, composer, 0)
                Unit
            }

            7 -> {
                val content = p1 as (Composer, Int) -> Unit
                val composer = p2 as fw1
                var changed = p3 as Int
                // Record whether the content lambda changed when the caller did not know
                if ((changed and 6) == 0) {
                    // Sets the value 4 when composer.i returns true for the lambda, else 2; for
                    // changed = 0 this gives 4 or 2. When bits 1 or 2 are already set, the
                    // caller's value is kept.
                    changed = changed or if (composer.i(content)) 4 else 2
                }
                // The mask includes bit 1 set above, so changed = 18 makes the second argument
                // false, while changed = 20 (20 and 0x13 = 16) keeps it true.
                if (composer.U(changed and 1, (changed and 0x13) != 18)) {
                    // Only bits 1 to 3 of changed are passed on, so the content lambda sees the
                    // bit set above but not bit 0 or any higher flags.
                    content.invoke(composer, changed and 0xe)
                } else {
                    composer.X()
                }
                Unit
            }

            8 -> {
                val scope = p1 as w57
                val composer = p2 as Composer
                val changed = p3 as Int
                // Only bits 1 to 3 of changed reach nc4.a; its modifier is yq7.c passed through
                // u02.G with the radius_0_75r dimension.
                nc4.a(scope, u02.G(yq7.c, ga7.g(composer, R.dimen.radius_0_75r)), composer, changed and 0xe)
                Unit
            }

            9 -> {
                val scope = p1 as xk1
                val composer = p2 as Composer
                val changed = p3 as Int
                `ComposableSingletons$SuccessScreenKt`.onboardingScaffoldContent(scope, composer, changed)
            }

            10 -> {
                val scope = p1 as pya
                val composer = p2 as Composer
                val changed = p3 as Int
                // Ids 10 and 11 both take a pya scope but forward to different singleton
                // functions, returning their results unchanged.
                `ComposableSingletons$TestCrashlyticsKt`.crashButtonContent(scope, composer, changed)
            }

            11 -> {
                val scope = p1 as pya
                val composer = p2 as Composer
                val changed = p3 as Int
                `ComposableSingletons$WeightJourneyKt`.addWeightButtonContent(scope, composer, changed)
            }

            12 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                // Ids 12 and 13 forward a Modifier to two different DishIdentificationResultKt
                // functions and return their results.
                DishIdentificationResultKt.invokeRecipeRowModifier(modifier, composer, changed)
            }

            13 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                DishIdentificationResultKt.invokeInfoModifier(modifier, composer, changed)
            }

            14 -> {
                val modifier = p1 as Modifier
                val composer = p2 as fw1
                p3 as Int
                // Each modifier id calls e0 with its own constant before computing and r(false)
                // after, then returns the value computed between them; keep that pair around the
                // computation when editing a branch.
                composer.e0(339049302)
                // Two qj1 values in this order: the first wraps a value read from ite.B(composer),
                // the second wraps the constant qj1.j.
                val colors = listOf(qj1(ite.B(composer).a.u), qj1(qj1.j))
                val result = wee.i(modifier, wv0.a.c(wv0.Companion, colors, 0.0f, 14), null, 6)
                composer.r(false)
                result
            }

            15 -> {
                // Ids 15 to 17 match the argument shapes of ktor's retry predicates. Ids 15 and 17
                // take the sent request and its response; id 16 takes the request builder and the
                // thrown cause. Each returns the HttpRequestRetryConfig result unchanged.
                val context = p1 as HttpRetryShouldRetryContext
                val request = p2 as HttpRequest
                val response = p3 as HttpResponse
                HttpRequestRetryConfig.f(context, request, response)
            }

            16 -> {
                val context = p1 as HttpRetryShouldRetryContext
                val request = p2 as HttpRequestBuilder
                val cause = p3 as Throwable
                HttpRequestRetryConfig.h(context, request, cause)
            }

            // Same argument shape as id 15, but forwards to c rather than f.
            17 -> {
                val context = p1 as HttpRetryShouldRetryContext
                val request = p2 as HttpRequest
                val response = p3 as HttpResponse
                HttpRequestRetryConfig.c(context, request, response)
            }

            18 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                // Ids 18 and 19 forward the modifier to two different ListItemContainedKt
                // functions and return their results.
                ListItemContainedKt.paddingModifier(modifier, composer, changed)
            }

            19 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                ListItemContainedKt.iconSizeModifier(modifier, composer, changed)
            }

            20 -> {
                val modifier = p1 as Modifier
                val composer = p2 as fw1
                p3 as Int
                composer.e0(-1074626539)
                // Id 21 is identical except that it calls vxb.c and uses a different e0 constant.
                val result = vxb.d(modifier, 1.0f)
                composer.r(false)
                result
            }

            21 -> {
                val modifier = p1 as Modifier
                val composer = p2 as fw1
                p3 as Int
                composer.e0(428193230)
                val result = vxb.c(modifier, 1.0f)
                composer.r(false)
                result
            }

            22 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                // Returns whatever applyThenOnTrueModifier builds from the incoming modifier.
                MyGoalsAppContainerKt.applyThenOnTrueModifier(modifier, composer, changed)
            }

            23 -> {
                val modifier = p1 as Modifier
                val composer = p2 as fw1
                p3 as Int
                composer.e0(1645980010)
                // Passes the modifier, a value read from ite.B(composer).a.d, and jia.a to wee.j.
                val result = wee.j(modifier, ite.B(composer).a.d, jia.a)
                composer.r(false)
                result
            }

            24 -> {
                val modifier = p1 as Modifier
                val composer = p2 as fw1
                p3 as Int
                composer.e0(1253118537)
                // The radius_2r dimension is read through ga7.g and wrapped by kxa.b before it
                // reaches u02.v.
                val result = u02.v(modifier, kxa.b(ga7.g(composer, R.dimen.radius_2r)))
                composer.r(false)
                result
            }

            25 -> {
                val modifier = p1 as Modifier
                val composer = p2 as fw1
                p3 as Int
                composer.e0(785301628)
                if (!(1.0f > 0.0)) {
                    rw5.a("invalid weight; must be greater than zero")
                }
                // fe6 receives the weight 1.0f, capped at Float.MAX_VALUE, along with true. The
                // result is chained onto the incoming modifier with then, so the earlier modifiers
                // keep their order.
                val result = modifier.then(fe6(1.0f.coerceAtMost(Float.MAX_VALUE), true))
                composer.r(false)
                result
            }

            26 -> {
                val modifier = p1 as Modifier
                val composer = p2 as fw1
                p3 as Int
                composer.e0(-740754909)
                // Reads two dimensions, size_96x96 and then size_48x48, and passes them to vxb.a
                // in that order.
                val result = vxb.a(modifier, ga7.g(composer, R.dimen.size_96x96), ga7.g(composer, R.dimen.size_48x48))
                composer.r(false)
                result
            }

            27 -> {
                val modifier = p1 as Modifier
                val composer = p2 as fw1
                p3 as Int
                // Identical to id 25 apart from the e0 constant.
                composer.e0(853236532)
                if (!(1.0f > 0.0)) {
                    rw5.a("invalid weight; must be greater than zero")
                }
                val result = modifier.then(fe6(1.0f.coerceAtMost(Float.MAX_VALUE), true))
                composer.r(false)
                result
            }

            28 -> {
                val modifier = p1 as Modifier
                val composer = p2 as fw1
                p3 as Int
                composer.e0(1757171001)
                // Passes 0.0f, UIConstants.headerHeight and 1 to vxb.b.
                val result = vxb.b(modifier, 0.0f, UIConstants.headerHeight, 1)
                composer.r(false)
                result
            }

            else -> {
                // Reached for id 29 and for every other value outside 0 to 28, negatives included;
                // it expects a Modifier in p1 like the other modifier ids.
                val modifier = p1 as Modifier
                val composer = p2 as fw1
                p3 as Int
                composer.e0(349722194)
                // vxb.s is applied with the value 640.
                val result = vxb.s(modifier, 640)
                composer.r(false)
                result
            }
        }
    }
}
