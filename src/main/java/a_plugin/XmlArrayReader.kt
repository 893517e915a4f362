/*
 * Reads a resource array whose entries are themselves array resources, maps each inner typed array
 * with the supplied mapper, and returns the results in order.
 */
package a_plugin

import android.content.Context

/**
 * Loads XML models from resource arrays.
 */
class XmlArrayReader : XmlModelLoader {
    override fun <T> loadXmlModels(
        resId: Int,
        context: Context,
        xmlModelMapper: XmlModelMapper
    ): ArrayList<T> {
        val typedArray = context.getResources().obtainTypedArray(resId)
        val size = typedArray.length()
        val arrayResourceIds = mutableListOf<Int>()

        // An entry that is not a resource reference yields 0, the default given here.
        for (i in 0 until size) {
            arrayResourceIds.add(typedArray.getResourceId(i, 0))
        }
        // The IDs are copied out first so the outer array can be recycled before any inner array
        // is opened.
        typedArray.recycle()

        val listResult = ArrayList<T>(size)
        for (arrayResourceId in arrayResourceIds) {
            val modelArray = context.getResources().obtainTypedArray(arrayResourceId)
            val mappedModel = xmlModelMapper.map<T>(modelArray)
            listResult.add(mappedModel)
        }
        return listResult
    }
}
