package a_plugin

class FoldingFeature2(
    featureBounds: BoundsHolder,
    type: PostureType,
    state: FoldState,
) : DisplayFeature2 {
    /** The bounds for this feature. */
    val bounds = featureBounds

    /** The type of this feature, a hinge or a fold. */
    val type = type

    /** The posture state of this feature. */
    val state = state

    init {
        // Only width and height both zero are rejected; a zero-thickness line still passes.
        require(!(bounds.width == 0 && bounds.height == 0)) { "Bounds must be non zero" }
        // Rejects a rect off both edges: left 0, top 500 passes; left 10, top 20 fails.
        require(!(bounds.left != 0 && bounds.top != 0)) { "Bounding rectangle must start at the top or left window edge for folding features" }
    }

    /**
     * Whether this feature splits the window in two: always for a hinge, and for a fold
     * only while it is half opened.
     */
    val isSeparating: Boolean
        get() = if (type == PostureType.HINGE) {
            true
        } else {
            type == PostureType.FOLD && state == FoldState.HALF_OPENED
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact class comparison, so a subclass instance never equals a FoldingFeature2.
        if (FoldingFeature2::class.java != other?.javaClass) {
            return false
        }
        val that: FoldingFeature2 = other as FoldingFeature2
        if (bounds != that.bounds) {
            return false
        }
        if (type != that.type) {
            return false
        }
        if (state != that.state) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields equals compares, so equal features hash alike.
        var result: Int = bounds.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return FoldingFeature2::class.java.simpleName + " { " + bounds + ", type=" + type +
            ", state=" + state + " }"
    }

    companion object
}
