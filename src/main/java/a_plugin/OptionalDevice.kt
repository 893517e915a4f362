package a_plugin

/** An optional device a recipe names (its "optionalDevices"), by the code the server gives. */
data class OptionalDevice(val code: String) {
    companion object {
        /** A blank or missing code names no device. */
        fun findDevice(code: String?): OptionalDevice? = code?.takeIf { it.isNotBlank() }?.let(::OptionalDevice)
    }
}
