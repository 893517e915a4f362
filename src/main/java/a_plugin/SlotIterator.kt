/*
 * Iterates over the children of one tree node and maps each child to an iterable. Location holders
 * become nested iterables, and tree nodes become paged iterables keyed by their index under
 * parent; anything else fails. The table version is read once, at construction.
 */
package a_plugin

class SlotIterator(
    val table: SlotTable,
    val start: Int,
    val group: TreeNode,
    val parent: GroupScope
) : Iterator<Any> {
    var position = 0
    val version = table.version

    override operator fun hasNext(): Boolean {
        val children = group.children
        return children != null && position < children.size
    }

    override operator fun next(): Any {
        val node = group.children?.get(position ++)
        return when {
            node is LocationHolder -> NestedIterable(table, node.location, version)
            node is TreeNode ->
                PagedIterable(table, start, node, IndexedKey(parent, position - 1))
            else -> failWith("Unexpected group information structure")
        }
    }
}
