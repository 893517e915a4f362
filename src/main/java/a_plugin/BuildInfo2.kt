/*
 * Immutable build data: a debug flag and a core version string.
 */
package a_plugin

/**
 * Build information.
 */
data class BuildInfo2(
    val isDebug: Boolean,
    val coreVersion: String
) {
    /**
     * Prints the name BuildInfo rather than BuildInfo2.
     */
    override fun toString(): String = "BuildInfo(isDebug=$isDebug, coreVersion=$coreVersion)"
}
