package a_plugin

import kotlin.ranges.ClosedFloatingPointRange

/**
 * Range information of a progress bar.
 *
 * @property [current] current value of the ProgressBar
 * @property [range] the range this ProgressBar [current]'s range object is within
 * @property [steps] number of steps / discrete values this ProgressBar has inside the [range], 0 by default.
 */
class ProgressBarRangeInfo(
    val current: Float,
    val range: ClosedFloatingPointRange<Float>,
    val steps: Int = 0
) {
    /**
     * current is not required to lie inside range. Without this check, two instances with a NaN
     * current would never be equal, since Float comparison follows IEEE rules.
     */
    init {
        require(!current.isNaN()) { "current must not be NaN" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false
        if (current != other.current) return false
        if (range != other.range) return false
        if (steps != other.steps) return false

        return true
    }

    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + range.hashCode()
        result = 31 * result + steps
        return result
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=$current, range=$range, steps=$steps)"
    }

    /**
     * Default has zero width, so current matches both ends and steps is 0.
     */
    companion object {
        /**
         * Default [ProgressBarRangeInfo] with current value 0 and the range 0..0.
         */
        val Default = ProgressBarRangeInfo(
            0f,
            0f..0f
        )
    }
}
