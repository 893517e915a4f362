/*
 * Bundles an alignment, a size-mapping function, an animation spec and a clip flag that defaults
 * to true.
 */
package a_plugin

data class ChangeSize(
    val alignment: AlignmentHolder,
    val size: (IntSize) -> IntSize = ComposeLambdas.zeroOffset,
    val animationSpec: RippleEffects,
    val clip: Boolean = true,
)
