package a_plugin

/**
 * Subclasses can only be declared in the same package and module.
 */
sealed class AbstractBase {
    /** Android 13 and up. */
    fun isTiramisu(): Boolean = this is Android13PlusVersion

    /** Android 12 and up. */
    fun isSnowCone(): Boolean = this !is Android11AndBelow
}
