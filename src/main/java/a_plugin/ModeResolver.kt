/*
 * forceScroll or two valid sides give FULL, because && binds before ||. No valid side gives NONE,
 * and exactly one gives PARTIAL.
 */
package a_plugin

object ModeResolver {
    fun resolveMode(leftValid: Boolean, rightValid: Boolean, forceScroll: Boolean): Int = when {
        leftValid && rightValid || forceScroll -> ScrollMode.FULL
        !leftValid && !rightValid -> ScrollMode.NONE
        else -> ScrollMode.PARTIAL
    }
}
