package a_plugin

// The constants of a cooking activity (CookingActivity), named as the server's CookingActivityDto
// names them; the stored rows of CookingActivityDb hold their names.

/** Whose recipe the activity cooks. */
enum class CookingActivityType { GARRORIO, CUSTOMER }

enum class CookingActivityState { RUNNING, PAUSED, DONE, ACKNOWLEDGED, STALE }

/** The criticality of the activity's message. */
enum class CookingActivityOrigin { INFO, WARNING, ERROR }

enum class MessageTint { DEFAULT, PROMINENT, NONE }

// The same constants under the names the remote monitoring (push) files give them.
typealias CookingActivityCategory = CookingActivityType
typealias CardState = CookingActivityState
typealias MessageCriticality = CookingActivityOrigin
typealias CookingActivityMessageTint = MessageTint

/** A stored recipe type name back to its constant; null or an unknown name gives null. */
object CookingActivityTypeParser {
    fun parse(name: String?): CookingActivityType? = CookingActivityType.entries.firstOrNull { it.name == name }
}

/** A stored message criticality name back to its constant; null or an unknown name gives null. */
object CriticalityParser {
    fun parse(name: String?): CookingActivityOrigin? = CookingActivityOrigin.entries.firstOrNull { it.name == name }
}

/** A stored message tint name back to its constant; null or an unknown name gives DEFAULT, as CookingActivity's default. */
object TintParser {
    fun parse(name: String?): MessageTint = MessageTint.entries.firstOrNull { it.name == name } ?: MessageTint.DEFAULT
}
