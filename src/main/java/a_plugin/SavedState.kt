package a_plugin

/**
 * Saved state held as a JSON string.
 */
data class SavedState(val json: String) {
    /**
     * Overrides the data class default to print the label Saved instead of SavedState.
     */
    override fun toString(): String = "Saved(json=$json)"
}
