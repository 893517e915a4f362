package a_plugin

import android.view.View

fun View.fromView(): ViewVisibilityState =
    when {
        // A fully transparent view counts as invisible even while it is visible
        alpha == 0f && visibility == View.VISIBLE -> ViewVisibilityState.INVISIBLE
        else -> visibility.fromVisibilityCode()
    }

/**
 * Only the three View visibility constants map. Any other value throws IllegalArgumentException.
 */
fun Int.fromVisibilityCode(): ViewVisibilityState =
    when (this) {
        View.INVISIBLE -> ViewVisibilityState.INVISIBLE
        View.GONE -> ViewVisibilityState.GONE
        View.VISIBLE -> ViewVisibilityState.VISIBLE
        else -> throw IllegalArgumentException(
            "Unknown visibility $this"
        )
    }
