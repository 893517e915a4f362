/*
 * Holds a progress indicator's settings: the pager state, the min size and stroke width wrapped in
 * parcelable holders, a visible range state built from the min size, and mutable animation fields.
 */
package a_plugin

public class ProgressIndicatorConfig(
    minSize: Int = 0,
    strokeWidth: Float = 0f,
    animatedState: PagerState,
) {

    public var isAnimating: Boolean = false
    public var animationValue: Any? = null

    public val callback: PagerState
    public val minSizeSpec: IntParcelable
    public val strokeSpec: FloatParcelable
    public val dimensionSpec: VisibleRangeState
    init {
        this.callback = animatedState
        this.minSizeSpec = IntParcelable(minSize)
        this.strokeSpec = FloatParcelable(strokeWidth)
        this.dimensionSpec = VisibleRangeState(minSize, 30, 100)
    }
}
