/*
 * Navigation argument type for nullable lists of floats. The list is stored in a Bundle as a float
 * array and parsed from strings one element at a time through NavType.FloatType.
 */
package a_plugin

import android.os.Bundle

class FloatListNavType : NullableAwareNavType<List<Float>>(true) {
    
    override fun get(key: String, bundle: Bundle): List<Float>? {
        // An absent key or an explicit null yields null; a present key whose float array still
        // reads null is reported through keyNotFound and then throws.
        if (BundleChecks.hasKey(key, bundle) && !BundleChecks.isKeyNull(key, bundle)) {
            val floatArray = bundle.getFloatArray(key)
            if (floatArray == null) {
                AssetBufferLoader.keyNotFound(key)
                throw NullPointerException()
            }
            return floatArray.toList()
        }
        return null
    }
    
    override fun name(): String {
        return "List<Float>"
    }
    
    override fun parseValue(value: String): List<Float> {
        return listOf(NavType.FloatType.parseValue(value))
    }
    
    override fun parseValue(parsedValue: List<Float>?, value: String): List<Float> {
        val floatType = NavType.FloatType
        // Appends to the list built so far, so [1.0] plus "2.5" gives [1.0, 2.5]; with no prior
        // list it starts a one-element list.
        return parsedValue?.let { list ->
            list + listOf(floatType.parseValue(value))
        } ?: listOf(floatType.parseValue(value))
    }
    
    override fun put(bundle: Bundle, key: String, value: List<Float>?) {
        if (value != null) {
            val floatArray = value.toFloatArray()
            bundle.putFloatArray(key, floatArray)
            return
        }
        StaticHelpers.putNull(key, bundle)
    }
    
    override fun valueEquals(value: List<Float>?, other: List<Float>?): Boolean {
        val isEqual: Boolean
        // Compares element by element; two null lists compare equal, but a null list never equals
        // a non-null one.
        isEqual = if (value?.toTypedArray().contentDeepEquals(other?.toTypedArray())) {
            true
        } else {
            false
        }
        return isEqual
    }
    
    override fun emptyValue(): List<Float> {
        return emptyList()
    }
    
    override fun serializeAsValue(value: List<Float>?): List<String> {
        // A null list serializes to no strings, and 1.5f becomes "1.5".
        return value?.map { number ->
            number.toString()
        } ?: emptyList()
    }
    
}
