/*
 * Packs six composable bodies into one four-argument function object. kind picks the body, the
 * three fields hold its captured values, and the invoke arguments carry call-site values, ending
 * with the Composer and an Int. Kinds 0, 1, 3 and 4 delegate to screen-level composables. Kind 2
 * composes one of three stored lambdas according to a permission result. Any other kind emits
 * either a player layout or a placeholder, depending on a Boolean.
 */
package a_plugin

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.media3.exoplayer.ExoPlayer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.bottomActionBarBody
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation.mealAnalysisStartDestination
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.renderScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composePreferences
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import androidx.navigation.NavController

/**
 * Several composable lambda bodies sharing one class, selected by [kind].
 */
class SwitchedComposeLambda(val field1: Any?, val field2: Any?, val field3: Any?, val kind: Int) :
    Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * This kind-3 constructor stores the NavController in field2 and the state flow in field3, the
     * reverse of its parameter order, and the kind-3 branch reads them back the same way.
     */
    constructor(first: Function0<Unit>, rest: LiveStateFlow, last: NavController) : this(first, last, rest, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            // Kinds 0, 1, 3 and 4 hand their three fields and all four invoke arguments to one
            // composable and return its result.
            3 -> return composePreferences(
                field1 as Function0<Unit>,
                field3 as LiveStateFlow,
                field2 as NavController,
                p1 as AnimatedContentScope,
                p2 as NavBackStackEntry,
                p3 as Composer?,
                p4 as Int,
            )
            0 -> return mealAnalysisStartDestination(
                field1 as OverviewNavState,
                field2 as NavStateHolder,
                field3 as LiveStateFlow,
                p1 as AnimatedContentScope,
                p2 as NavBackStackEntry,
                p3 as Composer?,
                p4 as Int,
            )
            1 -> return bottomActionBarBody(
                field1 as MealAnalysisUiState,
                field2 as MealAnalysisPhotoState,
                field3 as Function0<Unit>,
                p1 as CardScope,
                p2 as Modifier?,
                p3 as Composer?,
                p4 as Int,
            )
            2 -> {
                // This kind ignores p1 and reads only the status and the composer.
                val status = p2 as PermissionResult
                val composer = p3 as ComposerImpl
                val marker = ComposeGroupMarkers.marker
                // The status ordinal picks the lambda: 0 runs field1, 1 runs field2 and 2 runs
                // field3, each invoked with the composer and 0 inside a replaceable group with its
                // own key. Any other ordinal throws through ComposeErrors.noWhenBranchMatched.
                when (status.ordinal) {
                    0 -> {
                        composer.startReplaceableGroup(120697334)
                        (field1 as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                        composer.end(false)
                    }

                    1 -> {
                        composer.startReplaceableGroup(120699310)
                        (field2 as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                        composer.end(false)
                    }

                    2 -> {
                        composer.startReplaceableGroup(120701005)
                        (field3 as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                        composer.end(false)
                    }

                    else -> throw ComposeErrors.noWhenBranchMatched(composer, 120695526, false)
                }
            }

            4 -> return renderScreen(
                field1 as Function0<Unit>,
                field2 as RegenerationIndexState,
                field3 as LiveStateFlow,
                p1 as Modifier?,
                p2 as ScreenContentParams,
                p3 as Composer?,
                p4 as Int,
            )
            else -> {
                // In the default kind, the fields hold the modifier, the Android context and the
                // ExoPlayer, and p2 is the Boolean that chooses between the two branches.
                val modifier = field1 as Modifier
                val context = field2 as Context
                val player = field3 as ExoPlayer
                val visible = p2 as Boolean
                val composer = p3 as ComposerImpl
                val marker = ComposeGroupMarkers.marker
                // In the visible branch, a layout node is emitted by hand inside a replaceable
                // group. Its measure policy, composition locals, key hash and materialized
                // modifier are written into the node through NodeUpdater.
                if (visible) {
                    composer.startReplaceableGroup(-1998306044)
                    val measurePolicy = androidx.compose.foundation.layout.b.d(AlignmentConstants.topStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = androidx.compose.ui.a.c(composer, ModifierDefaults.empty)
                    val factory = androidx.compose.ui.node.b.b
                    // Emitting a node needs an applier, so without one the code reports the error
                    // and throws.
                    if (composer.applier == null) {
                        ApplierErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // While inserting, a new node is built from factory; on recomposition the
                    // existing node is reused instead.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.set(composer, localMap, androidx.compose.ui.node.b.e)
                    NodeUpdater.setCompositeKeyHash(composer, keyHash, androidx.compose.ui.node.b.g)
                    NodeUpdater.update(composer, androidx.compose.ui.node.b.h)
                    NodeUpdater.set(composer, materialized, androidx.compose.ui.node.b.d)
                    // The remembered lambda is rebuilt only when the context or player instance
                    // has changed or nothing is remembered yet. Otherwise the previous
                    // composition's lambda is passed on unchanged.
                    val changed = composer.changedInstance(context) or composer.changedInstance(player)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === ComposerSentinels.empty) {
                        remembered = IndexedFunctionLambda(23, context, player)
                        composer.updateRememberedValue(remembered)
                    }
                    androidx.compose.ui.viewinterop.a.a(modifier, remembered as Function1<Any?, Any?>, null, composer, 0, 4)
                    // end(true) closes the reusable node, and end(false) closes the group opened
                    // at the start of the branch.
                    composer.end(true)
                    composer.end(false)
                } else {
                    if (visible) {
                        throw ComposeErrors.noWhenBranchMatched(composer, -1998307464, false)
                    }
                    // The hidden branch uses its own group key, so its placeholder content is kept
                    // separate from the visible branch's node.
                    composer.startReplaceableGroup(-1998296873)
                    PlayerPlaceholders.placeholder(modifier, 0.0f, 0.0f, null, composer, 0, 7)
                    androidx.compose.foundation.layout.b.a(modifier, composer, 0)
                    composer.end(false)
                }
            }
        }
        // Kind 2 and the default kind reach this line, so their invoke result is Unit.
        return Unit
    }
}
