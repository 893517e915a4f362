/*
 * A navigation argument type for references, stored in a Bundle as an Int and parsed from decimal
 * or 0x-prefixed hex text.
 */
package a_plugin

import android.os.Bundle

internal class ReferenceNavType(isNullableAllowed: Boolean) : NavType(isNullableAllowed) {

    override fun get(key: String, bundle: Bundle): Any? = PluginHelpers.getRequiredInt(key, bundle)

    override fun getName(): String = "reference"

    override fun parseValue(value: String): Any? =
        if (value.startsWith("0x")) value.substring(2).toInt(16) else value.toInt()

    override fun put(bundle: Bundle, key: String, value: Any?) {
        val i = (value as Number).toInt()
        BundleWriter.putInt(bundle, key, i)
    }
}
