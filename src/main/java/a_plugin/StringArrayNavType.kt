/*
 * Navigation argument type for nullable string arrays. It stores them in a Bundle, builds them
 * from one or repeated string values, and turns them back into URI-encoded strings.
 */
package a_plugin

import android.os.Bundle

class StringArrayNavType : CollectionValueType<Array<String>?>(true) {

    override val name: String
        get() = "string[]"

    /**
     * A null array is stored as an explicit null entry rather than left out.
     */
    override fun put(bundle: Bundle, key: String, value: Array<String>?) {
        if (value != null) {
            BundleWrites.putStringArray(bundle, key, value)
        } else {
            BundleWrites.putNull(key, bundle)
        }
    }

    /**
     * A missing key and a stored null both read back as null.
     */
    override fun get(key: String, bundle: Bundle): Array<String>? =
        if (BundleReads.contains(key, bundle) && !BundleReads.isNull(key, bundle)) {
            BundleReads.getStringArray(key, bundle)
        } else null

    override fun parseValue(value: String): Array<String> = arrayOf(value)

    /**
     * Each repeated value gives a new, longer array. ["a"] plus "b" gives ["a","b"], and with no
     * previous value the result is ["b"].
     */
    override fun appendValue(previousValue: Array<String>?, value: String): Array<String> =
        previousValue?.plus(arrayOf(value)) ?: arrayOf(value)

    /**
     * Each element is URI-encoded on its own, and a null array gives an empty list.
     */
    override fun serializeAsValues(value: Array<String>?): List<String> =
        value?.map { UriCodec.encode(it) } ?: emptyList()

    /**
     * Compares contents, so two null arrays are equal but a null never equals an empty array.
     */
    override fun valueEquals(value: Array<String>?, other: Array<String>?): Boolean =
        value.contentDeepEquals(other)

    override fun emptyValue(): Array<String> = arrayOf()
}
