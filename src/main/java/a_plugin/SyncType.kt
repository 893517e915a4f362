package a_plugin

/**
 * Sync types a web page may ask for by name (value), each with the action that syncs it and the
 * scope passed to that action. NONE has a blank action, so it starts nothing.
 */
enum class SyncType(val value: String, val action: String, val scope: String) {
    NONE("", "", "")
}
