/*
 * Groups six three-argument lambdas chosen by mode: three modifier builders, a case that only
 * type-checks its arguments, a measure block and an animation-spec chooser for text-field state
 * changes. Modes 0, 2, 3 and the last one each open a group with startGroup on ComposerImpl. Every
 * return path in those modes, including the early spring return, closes the group with endGroup
 * first.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garrorio.evromex.R
import kotlin.jvm.functions.Function3

/**
 * Bundles several small composable modifier, layout and animation lambdas, selected by [mode].
 */
class ConditionalModifierFactory(val mode: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Int)
                val composerImpl = composer as ComposerImpl
                composerImpl.startGroup(-705397289)
                val cachedEnabled = ComposeDefaults.cachedEnabled
                var callback: Any? = composerImpl.rememberedValue()
                // The first composition at this position finds the empty marker, creates
                // ModifierCallbacks(2) and stores it. Later recompositions get the stored instance
                // back instead of a new one.
                if (callback == ComposerEmpty.EMPTY) {
                    callback = ModifierCallbacks(2)
                    composerImpl.updateValue(callback)
                }
                val modifier1 = ModifierExtensions.withCallback(modifier, callback as (Any?) -> Any?)
                composerImpl.endGroup(false)
                return modifier1
            }
            1 -> {
                val s1 = p1 as String
                val s2 = p2 as String
                (p3 as Boolean)
                return Unit
            }
            2 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Int)
                val composerImpl = composer as ComposerImpl
                composerImpl.startGroup(-55254416)
                val cachedEnabled = ComposeDefaults.cachedEnabled
                val f1 = 0.0f
                val i1 = 1
                // The width bound comes from the tablet_container_width dimension resource,
                // resolved through the composer. The values 0f and 1 are passed alongside it
                // unchanged.
                val b1 = DateFormatter2.dimenDp(composerImpl, R.dimen.tablet_container_width)
                val modifier1 = SizeModifiers.constrainWidth(modifier, f1, b1, i1)
                composerImpl.endGroup(false)
                return modifier1
            }
            3 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Int)
                val composerImpl = composer as ComposerImpl
                composerImpl.startGroup(-563015566)
                val cachedEnabled = ComposeDefaults.cachedEnabled
                // The background colour is read from the current theme's palette and drawn with
                // the shared default shape.
                val e = Exceptions.theme(composerImpl)
                val j = e.palette.backgroundColor
                val textFieldDefaults = BackgroundShapes.defaultShape
                val modifier1 = BackgroundModifiers.background(modifier, j, textFieldDefaults)
                composerImpl.endGroup(false)
                return modifier1
            }
            4 -> {
                val scope = p1 as androidx.compose.ui.layout.s
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                val placeable = measurable.measure(constraints.value)
                val height = placeable.v_2
                // The child is measured once with the incoming constraints, and the layout reports
                // the child's size. The single map entry carries half the height by integer
                // division, so a height of 41 gives 20.
                val i = height / 2
                return scope.q(placeable.c, height, mapOf(androidx.compose.material3.x1.f to i), PlacementBlock(placeable, 15))
            }
            else -> {
                val transition = p1 as PairMatcher
                val composer2 = p2 as Composer
                (p3 as Int)
                val composer1 = composer2 as ComposerImpl
                composer1.startGroup(1849239065)
                val cachedEnabled = ComposeDefaults.cachedEnabled
                val yx = TextFieldInputState.Focused
                val yx1 = TextFieldInputState.UnfocusedEmpty
                // Focused to UnfocusedEmpty uses a tween built from 67 and 0. UnfocusedEmpty to
                // Focused, or UnfocusedNotEmpty to UnfocusedEmpty, uses a TweenAnimationSpec built
                // from 83 and 67. Every other pair falls back to a default spring.
                val spec: Any? = if (transition.isTransitioning(yx, yx1)) {
                    val i = 67
                    val i1 = 0
                    val easing = EasingCurve.standard
                    val tween = AnimationSpecs.tweenDefault(i, i1, easing, 2)
                    tween
                } else {
                    if (!transition.isTransitioning(yx1, yx)) {
                        val yx6 = TextFieldInputState.UnfocusedNotEmpty
                        if (!transition.isTransitioning(yx6, yx1)) {
                            val f2 = AnimationSpecs.springDefault(0.0f, 0.0f, null, 7)
                            composer1.endGroup(false)
                            return f2
                        }
                    }
                    val i2 = 83
                    val i3 = 67
                    val easing2 = EasingCurve.standard
                    val delayedTween = TweenAnimationSpec(i2, i3, easing2)
                    delayedTween
                }
                composer1.endGroup(false)
                return spec
            }
        }
    }
}
