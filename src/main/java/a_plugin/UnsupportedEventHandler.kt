package a_plugin

/**
 * Event handler whose check always throws.
 */
internal class UnsupportedEventHandler : Event() {
    /**
     * Every call ends in a NullPointerException, so no event is ever handled.
     */
    override fun handle(event: AppEvent): Boolean = throw NullPointerException()
}
