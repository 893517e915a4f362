/*
 * Yields items that pageLoader supplies page by page, and a new page is loaded only when the
 * buffered items run out. Every loaded item stays in buffer, and itemIndex counts how many items
 * have been handed out.
 */
package a_plugin

class PagedItemIterator(
    val pageCount: Int,
    val pageLoader: Function2<Int, SizeParams, List<Measurable>>
) : Iterator<Measurable> {
    var pageIndex = 0
    var itemIndex = 0
    val buffer = ArrayList<Measurable>()

    override fun hasNext(): Boolean {
        return itemIndex < buffer.size || pageIndex < pageCount
    }

    fun fetchNext(sizeParams: SizeParams): Measurable {
        if (itemIndex < buffer.size) return buffer[itemIndex].apply { itemIndex++ }

        if (pageIndex >= pageCount) throw IndexOutOfBoundsException("No item returned at index call. Index: $pageIndex")
        val newData = pageLoader(pageIndex, sizeParams)
        pageIndex++
        if (newData.isEmpty()) {
            // An empty page is skipped by recursing with the same SizeParams. Each consecutive
            // empty page adds one stack frame.
            return fetchNext(sizeParams)
        }
        buffer.addAll(newData)
        // Before addAll, itemIndex equalled the old buffer size, so the first new item sits at
        // itemIndex and the increment keeps the two in step.
        return newData.first().apply { itemIndex++ }
    }

    override fun next(): Measurable {
        // Plain iteration always loads pages with a default SizeParams.
        return fetchNext(SizeParams())
    }
}
