/*
 * Draws an animated drop-down menu surface. DropDownMenu drives a transition from the expanded
 * flag, animating scale between 0.8 and 1.0 and alpha between 0 and 1. It feeds both values into a
 * remembered graphics-layer block, then draws the content inside a surface that uses the theme's
 * menu shape, the surface colour and ContentPadding. The restart scope registered at the end
 * re-runs it with the same arguments when it must recompose.
 */
@file:JvmName("DropDownMenuKt")

package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@JvmField
public val ContentPadding: Float = 8f

@JvmField
public val MenuEdgeMargin: Float = 48f

@JvmField
public val ItemSpacing: Float = ContentPadding

public fun DropDownMenu(
    expandedState: MutableBooleanState,
    transformState: ErrorMessageState,
    scrollState: ScrollableStateImpl,
    modifier: Modifier,
    content: Function3<*, *, *, *>,
    composer: Composer,
    changed: Int
) {
    val menuComposer = composer as RuntimeComposer
    menuComposer.startRestartGroup(1077393800)
    // Change flags of the parameters compared on recomposition
    val dirty = changed or (if (menuComposer.changed(expandedState)) 4 else 2) or
        (if (menuComposer.changed(scrollState)) 256 else 128) or
        (if (menuComposer.changed(modifier)) 2048 else 1024) or
        (if (menuComposer.changedInstance(content)) 16384 else 8192)
    // The call receives bit 0 of dirty and whether the masked flags differ from 0x2492, the value
    // where each compared slot carries only its low bit (2, 16, 128, 1024, 8192); if execution is
    // refused, the whole group is skipped.
    if (menuComposer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        val transition = androidx.compose.animation.core.g.d(expandedState, "DropDownMenu", menuComposer, dirty and 0xe or 0x30)
        val converter: FloatAnimationSpec2 = FloatConverters.floatConverter
        val transitionState = transition.a_4
        val targetState = transition.d
        val isExpanded = transitionState.currentState() as Boolean
        menuComposer.startReplaceGroup(-1833869404)
        // A collapsed menu sits at 80% scale, so opening animates the scale from 0.8 to 1.0.
        val initialScale = if (isExpanded) 1.0f else 0.8f
        menuComposer.end(false)
        val isTargetExpanded = targetState.value as Boolean
        menuComposer.startReplaceGroup(-1833869404)
        val targetScale = if (isTargetExpanded) 1.0f else 0.8f
        menuComposer.end(false)
        val scaleSegment = transition.f()
        menuComposer.startReplaceGroup(445475263)
        // The first tween applies when the segment runs from false to true, that is while opening;
        // any other segment uses the second spec.
        val scaleSpec: FloatAnimationSpec = if (scaleSegment.isTransitioning(false, true)) AnimationSpecs.tween(120, 0, Easings.menuEasing, 2) else AnimationSpecs.tween(1, 74, null, 4)
        menuComposer.end(false)
        val scale = androidx.compose.animation.core.g.c(transition, initialScale, targetScale, scaleSpec, converter, "FloatAnimation", menuComposer, 0)
        val wasVisible = transition.a_4.currentState() as Boolean
        menuComposer.startReplaceGroup(-1578341192)
        val initialAlpha = if (wasVisible) 1.0f else 0.0f
        menuComposer.end(false)
        val isTargetVisible = targetState.value as Boolean
        menuComposer.startReplaceGroup(-1578341192)
        val targetAlpha = if (isTargetVisible) 1.0f else 0.0f
        menuComposer.end(false)
        val alphaSegment = transition.f()
        menuComposer.startReplaceGroup(701003475)
        // Alpha likewise uses one tween for the false-to-true segment and another for every other
        // segment.
        val alphaSpec: FloatAnimationSpec = if (alphaSegment.isTransitioning(false, true)) AnimationSpecs.tween(30, 0, null, 6) else AnimationSpecs.tween(75, 0, null, 6)
        menuComposer.end(false)
        val alpha = androidx.compose.animation.core.g.c(transition, initialAlpha, targetAlpha, alphaSpec, converter, "FloatAnimation", menuComposer, 0)
        val animationsChanged = menuComposer.changed(scale) or menuComposer.changed(alpha)
        var layerBlock: Any? = menuComposer.rememberedValue()
        // The layer block is rebuilt only when the scale or alpha state objects change or nothing
        // is remembered yet, so other recompositions reuse the same lambda.
        if (animationsChanged || layerBlock === ComposerEmpty.Empty) {
            layerBlock = LambdaDispatcher(transformState, scale, alpha, 22)
            menuComposer.updateRememberedValue(layerBlock)
        }
        val layerModifier = LayerModifiers.graphicsLayer(QualifierName.Empty, layerBlock as Function1<*, *>)
        val menuContent = ComposableLambdas.rememberLambda(-707086267, ComposeLambdaDispatcher3(modifier, scrollState, content, 6), menuComposer)
        val shape: CornerShape = (menuComposer.consume(ComposeKey.LocalShapes) as AmbientHolder).menuShape
        val containerColor: Long = (menuComposer.consume(ColorTokenProvider.LocalColors) as Colors).surfaceColor()
        ComposeLambdaDispatcher3Hook.surface(layerModifier, shape, containerColor, ColorTokenProvider.contentColorFor(containerColor, menuComposer), ContentPadding, menuContent, menuComposer, 1769472, 0)
    } else {
        menuComposer.skipToGroupEnd()
    }
    val restartScope = menuComposer.endRestartGroup()
    // The restart block repeats the call with the original changed flags, not with dirty.
    if (restartScope != null) {
        restartScope.block = ComposableRestarter(expandedState, transformState, scrollState, modifier, content, changed, 9)
    }
}
