/*
 * Wraps a segment list; toString labels it Persy, not PathSegments.
 */
package a_plugin

data class PathSegments(
    val segments: List<Segment2>,
) {
    override fun toString(): String = "Persy(segments=$segments)"
}
