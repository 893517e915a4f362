package a_plugin

/**
 * The class holds no state; its only member is the companion log.
 */
internal class NavControllerLogger() {

    companion object {
        fun log(backStack: String) {
            // No-op: the message is discarded.
        }
    }
}
