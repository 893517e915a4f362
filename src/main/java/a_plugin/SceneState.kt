package a_plugin

/**
 * Snapshot of the navigation entries and the scenes derived from them.
 *
 * @property entries The navigation entries
 * @property overlayScenes The overlay scenes
 * @property currentScene The current scene
 * @property previousScenes The previous scenes
 */
class SceneState(
    val entries: List<NavEntry>,
    val overlayScenes: List<OverlayScene>,
    val currentScene: LazyItemsProvider3,
    val previousScenes: List<LazyItemsProvider3>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // All four properties must match.
        if (other != null && SceneState::class.java == other.javaClass) {
            other as SceneState
            if (entries == other.entries && overlayScenes == other.overlayScenes &&
                currentScene == other.currentScene && previousScenes == other.previousScenes
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The terms add up to 31 * (e + o + c + p). For example, hashes 1, 2, 3 and 4 give 31 * 10
        // = 310, whatever the order. Equal states still hash equal.
        val entriesHash = entries.hashCode() * 31
        val overlayHash = overlayScenes.hashCode() * 31 + entriesHash
        val currentHash = currentScene.hashCode() * 31 + overlayHash
        return previousScenes.hashCode() * 31 + currentHash
    }

    override fun toString(): String {
        return "SceneState(entries=" + entries + ", overlayScenes=" + overlayScenes + ", currentScene=" +
            currentScene + ", previousScenes=" + previousScenes + ")"
    }
}
