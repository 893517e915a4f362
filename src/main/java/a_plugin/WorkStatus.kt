package a_plugin

/**
 * Whether a created recipe is shared with others (PUBLIC) or kept to its author (PRIVATE).
 */
enum class WorkStatus {
    PUBLIC,
    PRIVATE,
}
