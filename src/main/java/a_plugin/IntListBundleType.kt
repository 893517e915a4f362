/*
 * Stores an optional list of ints in a Bundle as an int array and reads it back as a List. Text
 * input becomes lists one element at a time through the int type's parser, so repeated values
 * build up a list. A null value is never written, and a missing or null key reads back as null.
 */
package a_plugin

import android.os.Bundle

class IntListBundleType : BundleValueType(true) {

    /**
     * Returns null both when the key is absent and when it holds null, and only otherwise reads
     * the int array.
     */
    override fun readFromBundle(key: String, bundle: Bundle): List<Int>? =
        if (PluginHelpers.hasKey(key, bundle) && !PluginHelpers.isKeyNull(key, bundle)) {
            PluginHelpers.getRequiredIntArray(key, bundle).toList()
        } else {
            null
        }

    override fun getTypeName(): String = "List<Int>"

    /**
     * A null previous value starts a new one-element list, while "5" appended to [1] gives [1, 5].
     */
    override fun appendValue(prevValue: Any?, value: String) =
        (prevValue as List<Int>?)?.let { it + listOf(BundleValueTypes.intType.parseValue(value)) }
            ?: listOf(BundleValueTypes.intType.parseValue(value))

    override fun parseValue(value: String) = listOf(BundleValueTypes.intType.parseValue(value))

    /**
     * A null list leaves the bundle untouched.
     */
    override fun putIntoBundle(bundle: Bundle, key: String, value: Any?) {
        (value as List<Int>?)?.let {
            ContextProvider.putIntArray(bundle, key, it.toIntArray())
        }
    }

    /**
     * Two nulls compare equal, but null and an empty list do not.
     */
    override fun valuesEqual(value: Any?, other: Any?): Boolean =
        (value as List<Int>?)?.toTypedArray()
            .contentDeepEquals((other as List<Int>?)?.toTypedArray())

    override fun getDefaultValue() = listOf<Int>()

    override fun toStringList(value: Any?) =
        (value as List<Int>?)?.map { it.toString() } ?: listOf()
}
