/*
 * Animates a node's size toward its child's measured size. Each measure pass measures the child,
 * picks a target size, starts or keeps a size animation, and lays out at the animation's current
 * value clamped to the constraints. A pass where scope.P() is true records the target size and
 * constraints. Later passes reuse those constraints and animate toward that target, or toward the
 * measured size when no target is recorded. onReset clears the AnimData in animData, while
 * onAttach clears only the target and the flag.
 */
package a_plugin

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.s

class AnimatedSizeNode(
    var alignment: AnimationSpec3,
    var placement: AlignmentHolder = Alignment.topStart,
    var onSizeChanged: ((PackedSize, PackedSize) -> Unit)? =
        null,
) : ModifierNodeBase() {
    /**
     * Once set, passes where scope.P() is false measure the child with lastConstraints instead of
     * their own constraints; onAttach clears it.
     */
    var isLookingAhead = false
    /**
     * Size recorded by the last scope.P() pass; while it equals invalidSize, other passes use the
     * freshly measured size as the target.
     */
    var targetSize = ModifierCompositionHelper.invalidSize
    /**
     * Target the running animation was launched toward; comparing against it keeps an unchanged
     * target from relaunching the animation on every measure.
     */
    private var animTarget = ModifierCompositionHelper.invalidSize
    var lastConstraints =
        ConstraintsFactory.create(0, 0, 0, 15)
    val animData = androidx.compose.runtime.a.h<AnimData?>(null)

    /**
     * Holds the size animation and the size it started from.
     */
    class AnimData(val anim: AnimationRunner<PackedSize>, var startSize: PackedSize) {
        override fun toString(): String {
            return "AnimData(anim=$anim, startSize=$startSize)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnimData) return false
            if (anim != other.anim) return false
            if (startSize != other.startSize) return false

            return true
        }

        override fun hashCode(): Int {
            var result = anim.hashCode()
            result = 31 * result + startSize.hashCode()
            return result
        }
    }

    override fun measure(scope: s, measurable: ChildMeasurable, constraints: Long): LayoutResult {
        val placeable: androidx.compose.ui.layout.v
        // In the lookahead pass the child is measured with the original constraints, which are
        // kept for the passes that follow
        if (scope.P()) {
            lastConstraints = constraints
            isLookingAhead = true
            placeable = measurable.measure(constraints)
        } else {
            // Not in lookahead scope
            placeable =
                if (isLookingAhead) {
                    measurable.measure(lastConstraints)
                } else {
                    measurable.measure(constraints)
                }
        }

        val measuredSize =
            PackedSize(placeable.v_2.toLong() and 0xffffffffL or (placeable.c.toLong() shl 32))
        val layoutSize: Long
        if (scope.P()) {
            targetSize = measuredSize
            layoutSize = measuredSize.packedValue
        } else {
            val targetSizeUpdated =
                if (targetSize == ModifierCompositionHelper.invalidSize) {
                    measuredSize
                } else targetSize
            val data =
                animData.value?.apply {
                    // True when the target is unchanged but the animation has stopped at another
                    // value. For example, if it stopped at 150x50 while the target is 200x50, it
                    // is started again from 150x50.
                    val isInterruptedWithSizeJump =
                        targetSizeUpdated != anim.value &&
                            !anim.isRunning()
                    if (
                        targetSizeUpdated != animTarget ||
                            isInterruptedWithSizeJump
                    ) {
                        animTarget = targetSizeUpdated
                        startSize = anim.value
                        launchCoroutine(
                            coroutineScope,
                            null,
                            null,
                            SuspendingRequestLambda(
                                this,
                                targetSizeUpdated,
                                this@AnimatedSizeNode,
                                null,
                            ),
                            3,
                        )
                    }
                }
                    ?: AnimData(
                        AnimationRunner(
                            targetSizeUpdated,
                            AnimationDefaults.sizeConverter,
                            PackedSize(1L shl 32 or (1L and 0xffffffffL)),
                        ),
                        targetSizeUpdated,
                    ).also { animTarget = targetSizeUpdated }

            animData.value = data
            // Layout uses the animated value clamped to the incoming constraints, not the child's
            // measured size.
            layoutSize = ConstraintsFactory.constrain(constraints, data.anim.value.packedValue)
        }
        val calcWidth = (layoutSize shr 32).toInt()
        val calcHeight = (layoutSize and 0xffffffffL).toInt()
        return s.Q(
            scope,
            calcWidth,
            calcHeight,
            PlacementLambda(
                this,
                measuredSize,
                calcWidth,
                calcHeight,
                scope,
                placeable,
            ),
        )
    }

    override fun onAttach() {
        super.onAttach()
        targetSize = ModifierCompositionHelper.invalidSize
        isLookingAhead = false
    }

    /**
     * Dropping the animation makes the next measure build a fresh AnimData at the target without
     * animating.
     */
    override fun onReset() {
        super.onReset()
        animData.value = null
    }
}
