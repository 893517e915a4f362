/*
 * Provides segmented-button styling for Compose: colours, shapes by position, a check icon and
 * animated segment content. buttonColors builds a default colour set once per colour scheme,
 * caches it on that scheme, and then uses it for every argument equal to the unspecified value
 * 16L. checkIcon and animatedSegment follow the restart-group protocol. Each opens a group, runs
 * or skips its body, closes the group and registers an action that calls it again with the same
 * arguments. The check icon vector is built on first use and kept in IconCache.
 */
package a_plugin

import androidx.compose.material3.`ComposableSingletons$SegmentedButtonKt`
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

object SegmentedButtonStyles {
    val innerPadding = SegmentedButtonTokens.innerPadding
    /**
     * Also used as the check icon's size in checkIcon.
     */
    val outerPadding = SegmentedButtonTokens.outerPadding
    val defaultShape = ButtonShapes.baseShape

    @JvmStatic
    fun buttonColors(
        containerColor: Long,
        contentColor: Long,
        disabledContainerColor: Long,
        disabledContentColor: Long,
        activeContainerColor: Long,
        activeContentColor: Long,
        activeBorderColor: Long,
        inactiveBorderColor: Long,
        composer: ComposerImpl,
    ): ButtonColors {
        val unspecified = ColorUtils.unspecified
        val secondary = ComposeTracing.marker
        // The scheme comes from the composition local, and the default cache lives on that scheme
        // object, so each scheme gets its own defaults.
        val scheme = composer.consume(ColorRoles.localScheme) as BrushDefaults
        var defaultColors = scheme.buttonColors
        // Only the first call for a given scheme builds the defaults; later calls reuse the stored
        // set.
        if (defaultColors == null) {
            val activeRole = SegmentedButtonTokens.selectedContainerColor
            val activeContainer = ColorRoles.fromToken(scheme, activeRole)
            val activeContent = ColorRoles.fromToken(scheme, SegmentedButtonTokens.selectedContentColor)
            val outlineRole = SegmentedButtonTokens.outlineColor
            val activeBorder = ColorRoles.fromToken(scheme, outlineRole)
            val transparent = ColorUtils.transparent
            val inactiveContent = ColorRoles.fromToken(scheme, SegmentedButtonTokens.unselectedContentColor)
            // The inactive border uses the same outline role as the active border.
            val inactiveBorder = ColorRoles.fromToken(scheme, outlineRole)
            val disabledActiveContainer = ColorRoles.fromToken(scheme, activeRole)
            val disabledRole = SegmentedButtonTokens.disabledContentColor
            val disabledRoleColor = ColorRoles.fromToken(scheme, disabledRole)
            val contentAlpha = SegmentedButtonTokens.disabledContentAlpha
            // Disabled colours are the token colour with the token alpha applied, so they track
            // the scheme.
            val disabledActiveContent = ColorUtils.withAlpha(contentAlpha, disabledRoleColor)
            val outlineColor = ColorRoles.fromToken(scheme, outlineRole)
            val outlineAlpha = SegmentedButtonTokens.disabledOutlineAlpha
            val disabledActiveBorder = ColorUtils.withAlpha(outlineAlpha, outlineColor)
            val disabledInactiveContent = ColorUtils.withAlpha(contentAlpha, ColorRoles.fromToken(scheme, disabledRole))
            val disabledInactiveBorder = ColorUtils.withAlpha(outlineAlpha, ColorRoles.fromToken(scheme, outlineRole))
            // Slot order is active container, content and border, then inactive, then disabled
            // active and disabled inactive; both inactive container slots are transparent.
            defaultColors = ButtonColors(
                activeContainer,
                activeContent,
                activeBorder,
                transparent,
                inactiveContent,
                inactiveBorder,
                disabledActiveContainer,
                disabledActiveContent,
                disabledActiveBorder,
                transparent,
                disabledInactiveContent,
                disabledInactiveBorder,
                null,
            )
            scheme.buttonColors = defaultColors
        }
        // 16L is the packed value of an unspecified colour; such arguments fall back to the defaults
        return ButtonColors(
            if (containerColor != 16L) containerColor else defaultColors.activeContainerColor,
            if (contentColor != 16L) contentColor else defaultColors.activeContentColor,
            if (unspecified != 16L) unspecified else defaultColors.activeBorderColor,
            if (disabledContainerColor != 16L) disabledContainerColor else defaultColors.inactiveContainerColor,
            if (disabledContentColor != 16L) disabledContentColor else defaultColors.inactiveContentColor,
            if (unspecified != 16L) unspecified else defaultColors.inactiveBorderColor,
            if (activeContainerColor != 16L) activeContainerColor else defaultColors.disabledActiveContainerColor,
            if (activeContentColor != 16L) activeContentColor else defaultColors.disabledActiveContentColor,
            if (unspecified != 16L) unspecified else defaultColors.disabledActiveBorderColor,
            if (activeBorderColor != 16L) activeBorderColor else defaultColors.disabledInactiveContainerColor,
            if (inactiveBorderColor != 16L) inactiveBorderColor else defaultColors.disabledInactiveContentColor,
            if (unspecified != 16L) unspecified else defaultColors.disabledInactiveBorderColor,
            null,
        )
    }
    @JvmStatic
    fun buttonShape(index: Int, count: Int, composer: ComposerImpl): Shape {
        val secondary = ComposeTracing.marker
        val roundedShape = ShapeUtils.fromToken(SegmentedButtonTokens.shape, composer) as CornerBasedShape
        return when {
            count == 1 -> roundedShape
            index == 0 -> ShapeUtils.start(roundedShape)
            index == count - 1 -> ShapeUtils.end(roundedShape)
            else -> RectangleShapes.rectangle
        }
    }
    fun checkIcon(composer: Composer?, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1273041460)
        // The body runs unless the changed bits say the call can be skipped; in that case
        // skipToGroupEnd keeps the previous output.
        if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val secondary = ComposeTracing.marker
            val cachedIcon = IconCache.check
            // Building the vector once and storing it in IconCache avoids rebuilding the path on
            // every composition.
            val icon = if (cachedIcon != null) {
                cachedIcon
            } else {
                val iconSize = IconGroups.filled
                // A 24 by 24 dp icon on a 24 by 24 viewport, filled with solid black, whose path
                // traces the check mark.
                ImageVector.Builder("Filled.Check", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f).apply {
                    val defaultPath = PathDefaults.emptyPath
                    val fillColor = ColorUtils.black
                    val black = SolidColor(fillColor, null)
                    val joinStyle = StrokeJoins.defaultJoin
                    val pathBuilder = PathBuilder()
                    pathBuilder.moveTo(9.0f, 16.17f)
                    pathBuilder.lineTo(4.83f, 12.0f)
                    pathBuilder.lineToRelative(-1.42f, 1.41f)
                    pathBuilder.lineTo(9.0f, 19.0f)
                    pathBuilder.lineTo(21.0f, 7.0f)
                    pathBuilder.lineToRelative(-1.41f, -1.41f)
                    pathBuilder.close()
                    ImageVector.Builder.d(this, pathBuilder.nodes, black, joinStyle)
                }.build().also { IconCache.check = it }
            }
            // The icon is sized by outerPadding and has no content description.
            IconComposables.icon(
                icon,
                null,
                SizeModifiers.size(Modifiers.empty, outerPadding),
                0L,
                composerImpl,
                48,
                8,
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        // endRestartGroup returns null when nothing can restart this group; otherwise the stored
        // block re-invokes checkIcon with the same changed mask.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = GroupRestartAction(this, changed, 4)
        }
    }
    /**
     * Shows segment content with an enter and exit animation whose visibility follows selected.
     */
    fun animatedSegment(selected: Boolean, content: (Composer, Int) -> Unit, composer: Composer?, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-657462570)
        // Folds whether selected changed into the changed mask that drives the skip check and the
        // call at 372.
        val changedWithSelected = changed or (if (composerImpl.changed(selected)) 4 else 2) or 0x1b0
        val segmentContent: (Composer, Int) -> Unit
        if (composerImpl.shouldExecute(changedWithSelected and 1, (changedWithSelected and 0x93) != 146)) {
            // When the body runs, the content shown and later captured for restart is the shared
            // singleton lambda, not the content argument.
            segmentContent = `ComposableSingletons$SegmentedButtonKt`.b
            val secondary = ComposeTracing.marker
            composerImpl.startReplaceableGroup(-1416314439)
            val exitTransition = androidx.compose.animation.n.b
            // The enter transition combines a transition built from the default effects spec with
            // a scale from 0 around transform origin (0, 1) using the fast spatial spec.
            val enterTransition = androidx.compose.animation.k.e(MotionSpecs.specFor(MotionToken.DefaultEffects, composerImpl), 2)
                .b(
                    TransitionWrapper(
                        TransitionData(
                            scaleSpec = ScaleSpec(
                                0.0f,
                                TransformOrigins.create(0.0f, 1.0f),
                                MotionSpecs.specFor(MotionToken.FastSpatial, composerImpl),
                                null,
                            ),
                        ),
                    ),
                )
            // Called with selected, the enter and exit transitions and the remembered content
            // lambda; the mask passes on selected's bits.
            androidx.compose.animation.h.e(
                selected,
                null,
                enterTransition,
                exitTransition,
                null,
                ComposableLambdas.rememberComposableLambda(2059591811, SegmentContentLambda(1, segmentContent), composerImpl),
                composerImpl,
                (changedWithSelected and 0xe) or 0x30000,
                18,
            )
            // Closes the replaceable group opened before the transitions; each start needs a
            // matching end or the group structure breaks.
            composerImpl.end(false)
        } else {
            composerImpl.skipToGroupEnd()
            segmentContent = content
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart action captures selected, the resolved content and the original changed
            // mask.
            scope.block = ContentRestartAction(this, selected, segmentContent, changed, 8)
        }
    }
}
