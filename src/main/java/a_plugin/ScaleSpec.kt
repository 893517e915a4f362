/*
 * Describes a scale animation as a target factor, a pivot and an animation spec.
 */
package a_plugin

data class ScaleSpec(
    val scale: Float,
    val transformOrigin: TransformPivot,
    val animationSpec: AnimationSpec2
) {
    /**
     * Prints the name Scale rather than ScaleSpec.
     */
    override fun toString(): String =
        "Scale(scale=$scale, transformOrigin=$transformOrigin, animationSpec=$animationSpec)"
}
