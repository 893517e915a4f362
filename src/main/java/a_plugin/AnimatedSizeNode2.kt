/*
 * Draws a line along the bottom edge of the content. The line's width animates between two Dp
 * values and its color animates between values from a colors object. On attach, the node starts
 * collecting the interactions of sizeState. Each focus or unfocus updates isAnimating and launches
 * both animations again toward new targets. Both Animatables are read inside the cache draw block,
 * which turns the width into pixels and falls back to a transparent color. The color Animatable
 * does not exist until onAttach creates it.
 */
package a_plugin

import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.material3.k2
import androidx.compose.ui.draw.CacheDrawModifierNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AnimatedSizeNode2(
    private var expanded: Boolean,
    private var enabled: Boolean,
    private var sizeState: p06,
    private var sizeOverride: qpc?,
    private var alignment: okb?,
    private var collapsedSize: Dp,
    private var expandedSize: Dp
) :
    DelegatingNode(),
    CompositionLocalConsumerModifierNode {
    private var job: Job? = null
    private var animationSpec: Animatable<Color, AnimationVector4D>? = null
    private var isAnimating = false
    /**
     * isAnimating is still false at this point, so the width always starts at expandedSize.
     */
    private val animatable = Animatable(
        if (!isAnimating || !expanded) expandedSize else collapsedSize,
        Dp.VectorConverter
    )

    private val delegateNode =
        delegate(
            CacheDrawModifierNode {
                val lineWidth = animatable.value.toPx()
                // Until onAttach creates the color Animatable, the line is drawn transparent.
                val lineColor = animationSpec?.value ?: Color.Transparent
                onDrawWithContent {
                    drawContent()
                    drawLine(lineColor, Offset(0f, size.height), Offset(size.width, size.height), lineWidth)
                }
            }
        )

    /**
     * Returning false means the node is not invalidated automatically when its modifier element is
     * updated.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    // Tracks the interactions of sizeState and restarts the animations on every change
    private suspend fun collectItems() {
        isAnimating = false
        // Holds the Focus objects still active: each Unfocus removes its matching Focus.
        // isAnimating is therefore true while at least one focus remains.
        val interactions = ArrayList<Any>()
        sizeState.a().collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> interactions.add(interaction)
                is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
            }
            isAnimating = interactions.isNotEmpty()
            // Each interaction starts two new coroutines. A later animateTo on the same Animatable
            // interrupts one that is still running.
            launchInitialJobs()
        }
    }

    fun launchInitialJobs() {
        coroutineScope.launch {
            // The width target is collapsedSize only while focused and expanded, and expandedSize
            // in every other case.
            animatable.animateTo(if (!isAnimating || !expanded) expandedSize else collapsedSize)
        }
        coroutineScope.launch {
            // sizeOverride takes precedence. Otherwise a colors object comes from k2.d with the
            // current values of two composition locals.
            val colors = sizeOverride ?: k2.d(currentValueOf(dk1.a), currentValueOf(fvc.a))
            // The ?. call skips the color animation if onAttach has not created the Animatable
            // yet.
            animationSpec?.animateTo(colors.e(expanded, enabled, isAnimating))
        }
    }

    override fun onAttach() {
        // The coroutineScope of a modifier node is cancelled when the node detaches, which also
        // ends this collection.
        job = coroutineScope.launch { collectItems() }
        // Created only once, starting at the current target color with a converter for that
        // color's space. Later launches animate this same instance.
        if (animationSpec == null) {
            val colors = sizeOverride ?: k2.d(currentValueOf(dk1.a), currentValueOf(fvc.a))
            val color = colors.e(expanded, enabled, isAnimating)
            animationSpec = Animatable(color, Color.VectorConverter(color.colorSpace))
        }
    }
}
