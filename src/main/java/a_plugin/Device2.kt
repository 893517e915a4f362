package a_plugin

/** An optional device a recipe names (its "optionalDevices"), by the code the server gives. */
data class Device2(val code: String) {
    companion object {
        /** A blank or missing code names no device. */
        fun findDevice(code: String?): Device2? = code?.takeIf { it.isNotBlank() }?.let(::Device2)
    }
}
