package a_plugin

import android.content.res.TypedArray

/** A What's new page from its inner array of the app's "whats_new_pages" array. */
class WhatsNewPageXmlMapper : XmlModelMapper {
    @Suppress("UNCHECKED_CAST")
    override fun <T> map(array: TypedArray): T {
        // Indices 0 to 7 follow the WhatsNewPageDto argument order. A missing resource reads as 0,
        // a missing int as -1 and a missing string as "".
        val page = WhatsNewPageDto(
            array.getResourceId(0, 0),
            array.getResourceId(1, 0),
            array.getResourceId(2, 0),
            array.getResourceId(3, 0),
            array.getResourceId(4, 0),
            array.getResourceId(5, 0),
            array.getInt(6, -1),
            array.getString(7) ?: "",
        )
        array.recycle()
        return page as T
    }
}
