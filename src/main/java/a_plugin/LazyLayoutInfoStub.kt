/*
 * Adapts an ItemLayoutInfo to ItemLayoutSource and forwards most queries to it. The item count
 * comes from the supplied function, which is read again on every call.
 */
package a_plugin

class LazyLayoutInfoStub(val itemCountProvider: () -> Int) : ItemLayoutSource {
    /**
     * Must be assigned before any forwarding method runs, or access throws
     * UninitializedPropertyAccessException. Only itemCount, lastIndex and itemIndex work without
     * it.
     */
    lateinit var layoutInfo: ItemLayoutInfo

    override fun getDensity(): LayoutDirectionHolder = layoutInfo.density
    /**
     * Returns -1 for an empty list, and 5 items give 4. The count provider may be called twice per
     * call.
     */
    override fun lastIndex(): Int = if (itemCount() == 0) -1 else itemCount() - 1
    override fun measureItem(index: Int, content: Function2<Any?, Any?, Any?>): List<Any?> = layoutInfo.measureItem(index, content)
    override fun keyAt(index: Int): Any? = layoutInfo.keyAt(index)
    override fun averageItemSize(): Int = layoutInfo.computeAverageItemSize()
    override fun viewportStartOffset(): Int = layoutInfo.viewportStartOffset()
    override fun itemCount(): Int = itemCountProvider()
    override fun beforeContentPadding(): Int = layoutInfo.beforeContentPadding()
    override fun isVertical(): Boolean = layoutInfo.isVertical()
    override fun afterContentPadding(): Int = layoutInfo.afterContentPadding()
    override fun itemSize(index: Int): Int = layoutInfo.itemSize(index)
    /**
     * Positions map to indices unchanged.
     */
    override fun itemIndex(position: Int): Int = position
    override fun spacing(): Int = layoutInfo.spacing()
    override fun viewportEndOffset(): Int = layoutInfo.viewportEndOffset()
    override fun itemOffset(index: Int): Int = layoutInfo.itemOffset(index)
}
