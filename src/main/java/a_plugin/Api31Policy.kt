package a_plugin

/** Android 12 (API 31 and 32): the Bluetooth scan permission, no notification permission yet. */
object Api31Policy : AbstractBase() {
    override fun toString(): String = "Api31"
}
