/*
 * Carries a single Date as the timestamp of a cooking history entry.
 */
package a_plugin

import java.util.Date

data class CookingHistoryDetails(
    val timestamp: Date
)
