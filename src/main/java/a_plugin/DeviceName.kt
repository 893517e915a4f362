/*
 * Wraps a device name string with value semantics: two instances are equal, and hash alike,
 * exactly when their names are equal. toString shows the name, and DEFAULT_NAME supplies a fixed
 * fallback string.
 */
package a_plugin

class DeviceName(@JvmField val name: String) {

    override fun toString(): String {
        return "DeviceName(name=" + name + ")"
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeviceName) {
            return false
        }
        return name == other.name
    }

    companion object {
        @JvmField
        val DEFAULT_NAME: String = "TM7"
    }
}
