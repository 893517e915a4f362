/*
 * Navigation argument type for nullable strings. Missing or null bundle entries read as null, and
 * the literal text "null" both parses to null and is written for null. Non-null values are
 * URI-encoded.
 */
package a_plugin

import android.os.Bundle

class StringBundleType : NavType(true) {
    override fun a(key: String, bundle: Bundle): Any? =
        if (PluginHelpers.hasKey(key, bundle)) PluginHelpers.isKeyNull(key, bundle).takeIf { !it }?.let { PluginHelpers.getRequiredString(key, bundle) }
        else null

    override fun b(): String = "string"

    override fun d(value: String): Any? =
        if (value == "null") null
        else value

    override fun e(bundle: Bundle, key: String, value: Any?) {
        (value as String?)?.let { BundleWriter.putString(key, it, bundle) }
            ?: BundleWriter.putNull(key, bundle)
    }

    override fun f(value: Any?): String =
        (value as String?)?.let { UriEncoder.encode(it) } ?: "null"
}
