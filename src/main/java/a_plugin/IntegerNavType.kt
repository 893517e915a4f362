/*
 * Navigation argument type for non-nullable integers, kept in a Bundle under a key and parsed from
 * strings.
 */
package a_plugin

import android.os.Bundle

@Suppress("SERIALIZER_TYPE_INCOMPATIBLE", "WRONG_NULLABILITY_FOR_JAVA_OVERRIDE")
class IntegerNavType : ArgumentType<Int>(false) {
  override fun readFromBundle(
    key: String,
    bundle: Bundle,
  ): Int? = PluginHelpers.getRequiredInt(key, bundle)

  override fun typeName(): String = "integer"

  override fun putToBundle(
    bundle: Bundle,
    key: String,
    value: Int,
  ) = BundleWriter.putInt(bundle, key, value)

  override fun parseValue(value: String): Int {
    // Only a lowercase "0x" prefix means hex, so "0x1F" gives 31; other input is decimal, and bad
    // input throws NumberFormatException.
    return if (value.startsWith("0x")) value.substring(2).toInt(16) else value.toInt()
  }
}
