/*
 * Draws a small rounded pill whose color, width and height animate between an expanded and a
 * collapsed look. invoke first picks a target color inside a replaceable group: activeColor when
 * expanded, or the theme's muted base color otherwise. It then animates the color, the width (16
 * or 6) and the height (8 or 6) with the same tween spec. The animated values size and paint a box
 * that is padded by 4, clipped to a fully rounded shape and filled with the animated color.
 */
package a_plugin

import androidx.compose.runtime.Composer

class AnimatedVisibilityContent(
    private val isExpanded: Boolean,
    private val activeColor: Long
) :
    Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val composerApi = composer as Composer
        val color: Long
        if (isExpanded) {
            val composerImpl = composerApi as SlotComposer
            // The expanded branch opens a group with no content and closes it at once, so both
            // branches keep the same group structure around the color choice.
            composerImpl.startReplaceGroup(-843424058)
            composerImpl.end(false)
            color = activeColor
        } else {
            val composerImpl = composerApi as SlotComposer
            composerImpl.startReplaceGroup(-843374613)
            // The theme color is read inside the group, so the read belongs to that group.
            color = AppTheme.colors(composerImpl).base.muted
            composerImpl.end(false)
        }

        // Animate background color
        val backgroundColor = ColorAnimations.animateColor(
            color,
            AnimationSpecs.tween(500, 0, null, 6),
            composerApi,
            432,
            8
        )

        // Animate width
        val width = androidx.compose.animation.core.a.a(
            if (isExpanded) 16f else 6f,
            AnimationSpecs.tween(500, 0, null, 6),
            "Width Animation",
            composerApi,
            432,
            8
        )

        // Animate height
        val height = androidx.compose.animation.core.a.a(
            if (isExpanded) 8f else 6f,
            AnimationSpecs.tween(500, 0, null, 6),
            "Height Animation",
            composerApi,
            432,
            8
        )

        // The padding comes first in the chain, so the 4 on each side stays outside the clipped,
        // colored area.
        val paddedModifier = ModifierExtensions.paddingAll(BaseModifier.instance, 4f)
        // A 50 percent corner on every side rounds the ends fully: a 16 by 8 pill gets 4-radius
        // ends, and a 6 by 6 pill becomes a circle.
        val corner = CornerSizes.percent(50)
        androidx.compose.foundation.layout.b.a(
            SizeModifiers.height(
                SizeModifiers.width(
                    BackgroundModifiers.background(
                        ModifierExtensions.clip(paddedModifier, RoundedShape(corner, corner, corner, corner)),
                        (backgroundColor.value as ColorBox).value,
                        Shapes.rectangle
                    ),
                    (width.value as DpBox).value
                ),
                (height.value as DpBox).value
            ),
            composerApi,
            0
        )
        return Unit
    }
}
