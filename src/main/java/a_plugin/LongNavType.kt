/*
 * Navigation argument type for Long values that reads and writes them with Bundle long entries and
 * parses text with an optional trailing L and optional 0x hex prefix.
 */
package a_plugin

import android.os.Bundle

class LongNavType : NavType<Long>(false) {
    override fun get(bundle: Bundle, key: String): Long? =
        PluginHelpers.getRequiredLong(key, bundle)

    override fun parseValue(value: String): Long =
        if (value.endsWith("L")) {
            value.substring(0, value.length - 1)
        } else {
            // The hex test looks at the original string. For example, "0x1FL" loses its L, then
            // its prefix, and parses as 31, while "42L" gives 42.
            value
        }.let { if (value.startsWith("0x")) it.substringAfter("0x").toLong(16) else it.toLong() }

    override fun put(bundle: Bundle, key: String, value: Long) =
        bundle.putLong(key, value)

    override val name: String
        get() = "long"
}
