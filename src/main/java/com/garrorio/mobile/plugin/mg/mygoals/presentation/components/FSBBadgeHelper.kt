/*
 * Maps a badge count to the text that a badge shows, capping large counts.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

object FSBBadgeHelper {

    private const val EMPTY_BADGE = " "
    private const val MAX_BADGE_COUNT = 99
    private const val PLUS = "+"

    /**
     * Counts of zero or less give a single space, 1 to 99 print as is, and 250 gives "99+".
     */
    fun getBadgeText(badgeCount: Int): String {
        return when (badgeCount) {
            in Int.MIN_VALUE..0 -> EMPTY_BADGE
            in 1..MAX_BADGE_COUNT -> badgeCount.toString()
            else -> "$MAX_BADGE_COUNT$PLUS"
        }
    }
}
