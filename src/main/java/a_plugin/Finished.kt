package a_plugin

/**
 * [LoadProgress] state once loading has finished.
 */
object Finished : LoadProgress() {
    override fun toString(): String {
        return "Finished"
    }

    /**
     * Any Finished reference equals this object, matching the constant hash below.
     */
    override fun equals(other: Any?) = this === other || other is Finished

    override fun hashCode() = 2101695885
}
