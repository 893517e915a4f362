/*
 * Builds packed Long layout constraints through ConstraintEncoding. The two bounded builders clamp
 * one dimension to at most 262142, check how large it is, and lower the other dimension's ceiling
 * to match: the larger the clamped side, the smaller the limit left for the other. The fixed
 * builders check sizes are non-negative via Checks.fail and set min equal to max for each fixed
 * side, leaving a free side at 0 to Int.MAX_VALUE.
 */
package a_plugin

import kotlin.math.min

object Constraints {
    // Clamps the height first and gives the width whatever bits are left.
    @JvmStatic
    fun createBounded(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        var widthLimit = 262142
        val clampedMinHeight = min(minHeight, 262142)
        // Int.MAX_VALUE is kept to mean no upper bound, so only finite maxima are clamped.
        val clampedMaxHeight = if (maxHeight == Int.MAX_VALUE) {
            Int.MAX_VALUE
        } else {
            min(maxHeight, 262142)
        }
        // With an unbounded max, the min height decides the width limit. Example: minHeight 0,
        // maxHeight 40000 gives heightBits 40000, which falls in 32767 to 65534, so widthLimit is
        // 32766 and a maxWidth of 100000 becomes 32766.
        val heightBits = if (clampedMaxHeight == Int.MAX_VALUE) clampedMinHeight else clampedMaxHeight
        if (heightBits >= 8191) {
            if (heightBits < 32767) {
                widthLimit = 65534
            } else if (heightBits < 65535) {
                widthLimit = 32766
            } else {
                if (heightBits >= 262143) {
                    ConstraintEncoding.failTooLarge(heightBits)
                }
                widthLimit = 8190
            }
        }
        // Both width bounds are cut to widthLimit, but an unbounded maxWidth stays Int.MAX_VALUE.
        val clampedMaxWidth = if (maxWidth != Int.MAX_VALUE) min(widthLimit, maxWidth) else Int.MAX_VALUE
        return ConstraintEncoding.encode(min(widthLimit, minWidth), clampedMaxWidth, clampedMinHeight, clampedMaxHeight)
    }

    // Clamps the width first and gives the height whatever bits are left.
    @JvmStatic
    fun createBoundedSwapped(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        var heightLimit = 262142
        val clampedMinWidth = min(minWidth, 262142)
        val clampedMaxWidth = if (maxWidth == Int.MAX_VALUE) {
            Int.MAX_VALUE
        } else {
            min(maxWidth, 262142)
        }
        // Mirror of createBounded: for example, maxWidth 5000 stays below 8191, so heightLimit
        // keeps 262142.
        val widthBits = if (clampedMaxWidth == Int.MAX_VALUE) clampedMinWidth else clampedMaxWidth
        if (widthBits >= 8191) {
            if (widthBits < 32767) {
                heightLimit = 65534
            } else if (widthBits < 65535) {
                heightLimit = 32766
            } else {
                if (widthBits >= 262143) {
                    ConstraintEncoding.failTooLarge(widthBits)
                }
                heightLimit = 8190
            }
        }
        val clampedMaxHeight = if (maxHeight != Int.MAX_VALUE) min(heightLimit, maxHeight) else Int.MAX_VALUE
        return ConstraintEncoding.encode(clampedMinWidth, clampedMaxWidth, min(heightLimit, minHeight), clampedMaxHeight)
    }

    @JvmStatic
    fun fixed(width: Int, height: Int): Long {
        if (!(width >= 0 && height >= 0)) {
            Checks.fail(
                "width and height must be >= 0"
            )
        }

        return ConstraintEncoding.of(width, width, height, height)
    }

    @JvmStatic
    fun fixedHeight(height: Int): Long {
        if (!(height >= 0)) Checks.fail("height must be >= 0")
        return ConstraintEncoding.of(0, Int.MAX_VALUE, height, height)
    }

    @JvmStatic
    fun fixedWidth(width: Int): Long {
        if (!(width >= 0)) Checks.fail("width must be >= 0")
        return ConstraintEncoding.of(width, width, 0, Int.MAX_VALUE)
    }
}
