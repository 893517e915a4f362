/*
 * Navigation target made of a destination id, optional options and an optional argument bundle.
 */
package a_plugin

import android.os.Bundle

class NavigationRequest @JvmOverloads constructor(
    val destinationId: Int,
    val navOptions: NavigationOptions? = null,
    val args: Bundle? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationRequest) return false
        
        // Args match when both are null, when they are equal by ==, or when both are non-null and
        // contentEquals holds.
        return destinationId == other.destinationId &&
            navOptions == other.navOptions &&
            (args == other.args || (args != null && other.args != null && args.contentEquals(other.args)))
    }

    override fun hashCode(): Int {
        var result = destinationId.hashCode()
        result = 31 * result + (navOptions?.hashCode() ?: 0)
        // Null args add nothing, not even a multiply by 31.
        args?.let { result = 31 * result + it.contentHashCode() }
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(NavigationRequest::class.java.simpleName)
        // Prints the id in hex and never the args; for example, 255 prints as
        // NavigationRequest(0xff).
        sb.append("(0x").append(Integer.toHexString(destinationId)).append(")")
        if (navOptions != null) {
            sb.append(" navOptions=").append(navOptions)
        }
        return sb.toString()
    }
}
