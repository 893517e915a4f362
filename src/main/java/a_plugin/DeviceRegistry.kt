package a_plugin

/** Finds the optional device of a code the server gives (Device2.findDevice). */
object DeviceRegistry {
    fun fromCode(code: String?): Device2? = Device2.findDevice(code)
}
