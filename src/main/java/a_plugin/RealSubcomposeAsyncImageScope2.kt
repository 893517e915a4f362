/*
 * Holds the settings for one image content slot, delegating AlignableScope calls to parentScope.
 * Equality and hashing come from the data class over all eight fields.
 */
package a_plugin

import coil.compose.b

data class RealSubcomposeAsyncImageScope2(
    val parentScope: AlignableScope,
    val painter: b,
    val contentDescription: String?,
    val alignment: AlignmentHolder,
    val contentScale: ContentScaleHolder,
    val alpha: Float,
    val colorFilter: ColorFilterWrapper?,
    val clipToBounds: Boolean
) : SubcomposeImageScope, AlignableScope by parentScope {
    /**
     * Prints the name without the trailing 2, which the default data-class text would include.
     */
    override fun toString(): String =
        "RealSubcomposeAsyncImageScope(parentScope=$parentScope, painter=$painter, " +
            "contentDescription=$contentDescription, alignment=$alignment, contentScale=$contentScale, " +
            "alpha=$alpha, colorFilter=$colorFilter, clipToBounds=$clipToBounds)"
}
