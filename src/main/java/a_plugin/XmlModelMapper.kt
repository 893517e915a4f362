package a_plugin

import android.content.res.TypedArray

/** Builds one model from its inner resource array, and recycles the array. */
interface XmlModelMapper {
    fun <T> map(array: TypedArray): T
}
