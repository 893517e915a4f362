/*
 * Modifier element for a switch thumb. create builds a SyncState from the interaction source,
 * checked flag and animation spec, and update copies the three values onto an existing node.
 * update also asks for a new measurement when checked changes, and creates the size and offset
 * animatables once their starting values are known.
 */
package a_plugin

internal class ThumbElement(
    val interactionSource: TextFieldColorsHolder,
    val checked: Boolean,
    val animationSpec: AnimationSpec<Float>
) : ModifierNodeElement<SyncState>() {
    override fun create(): SyncState {
        return SyncState(interactionSource, checked, animationSpec)
    }

    override fun update(node: SyncState) {
        node.interactionSource = interactionSource
        // The comparison must happen before the assignment below, because after it the two values
        // always match and the change would be missed.
        if (node.checked != checked) {
            RenderUtils.requireLayoutNode(node).invalidateMeasurements()
        }
        node.checked = checked
        node.animationSpec = animationSpec
        // NaN means the starting size is not known yet; an animatable is created only once, and an
        // existing one is kept as it is.
        if (node.sizeAnimatable == null && !node.initialSize.isNaN()) {
            node.sizeAnimatable = FloatStateFactory.animatableOf(node.initialSize)
        }
        if (node.offsetAnimatable == null && !node.initialOffset.isNaN()) {
            node.offsetAnimatable = FloatStateFactory.animatableOf(node.initialOffset)
        }
    }

    /**
     * Combines the same three values that equals compares, multiplying by 31 at each step.
     */
    override fun hashCode(): Int {
        var result = interactionSource.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThumbElement) return false

        if (interactionSource != other.interactionSource) return false
        if (checked != other.checked) return false
        if (animationSpec != other.animationSpec) return false

        return true
    }

    override fun toString(): String {
        return "ThumbElement(interactionSource=$interactionSource, checked=$checked, animationSpec=$animationSpec)"
    }
}
