package a_plugin

import android.content.Context

/** Reads a resource array of inner arrays, one model each. */
interface XmlModelLoader {
    fun <T> loadXmlModels(resId: Int, context: Context, xmlModelMapper: XmlModelMapper): ArrayList<T>
}
