/*
 * Holds setting items, each paired with a boolean, plus a blocked flag, with equality and hashing
 * over both fields.
 */
package a_plugin

import kotlin.Pair

class NotificationSettingsState(
    val items: List<Pair<SettingItem, Boolean>>,
    val isBlocked: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationSettingsState) return false

        // List equality compares pairs element by element in order, so the same items in another
        // order are unequal.
        if (items != other.items) return false
        if (isBlocked != other.isBlocked) return false

        return true
    }

    /**
     * Mixes the two field hashes with the usual multiplier 31, so states that are equal also hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + isBlocked.hashCode()
        return result
    }

    override fun toString(): String = "NotificationSettingsUIState(items=$items, isBlocked=$isBlocked)"
}
