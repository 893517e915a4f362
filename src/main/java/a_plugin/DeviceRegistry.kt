package a_plugin

/** Finds the optional device of a code the server gives (OptionalDevice.findDevice). */
object DeviceRegistry {
    fun fromCode(code: String?): OptionalDevice? = OptionalDevice.findDevice(code)
}
