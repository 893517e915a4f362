package a_plugin

/**
 * Children hold TreeNodes or LocationHolders; null means no children.
 */
class TreeNode(val depth: Int, val label: String, index: Int) {
  var children: ArrayList<Any>? = null

  /**
 * Returns true iff this node or any descendant [TreeNode] contains [item].
 */
fun containsItem(item: LocationHolder ): Boolean {
    val children = children
    if (children != null) {
      for (i in 0 until children.size) {
        val c = children[i]
        when (c) {
          /* The [TreeNode]s and [LocationHolder]s can only exist
         * in the same level of the tree. Therefore, if this is a
         * [TreeNode] then it doesn't have to check this node's direct
         * children, only its descendants
         * */
          is TreeNode -> {
            if (c.containsItem(item)) {
              return true
            }
          }
          /* [LocationHolder]s are always a direct child of [TreeNode]s */
          is LocationHolder -> {
            if (c == item) {
              return true
            }
          }
        }
      }
    }
    return false
  }

  /**
 * Follows the last child [TreeNode] at each level down the tree.
 *
 * @return `this` node if it has no child nodes.
 */
fun root(): TreeNode {
    var topParent: TreeNode? = null
    // Scans from the end, so the first TreeNode found is the last child node. When children is
    // null the range is empty and the loop body never runs.
    for (i in children.orEmpty().indices.reversed()) {
      val c = children!![i]
      if (c is TreeNode) {
        topParent = c
        break
      }
    }
    return topParent?.root() ?: this
  }


  /**
 * Removes [removedItem] from this node and its descendants, dropping
 * child nodes that become empty.
 *
 * @return False if this node was left without children, true otherwise.
 */
fun removeItem(removedItem: LocationHolder): Boolean {
    val children = children
    if (children != null) {
      // Going backwards keeps removeAt from shifting indices not yet visited.
      for (i in children.indices.reversed()) {
        when (val c = children[i]) {
          /* [TreeNode]s and [LocationHolder]s will only exist in the
         * same level of the tree, so any direct children can either be
         * a [TreeNode] or a [LocationHolder]
         * */
          is TreeNode -> {
            val didHaveRemovedValue = c.removeItem(removedItem)
            // A child reporting false has been emptied and is dropped.
            if (!didHaveRemovedValue) {
              children.removeAt(i)
            }
          }
          is LocationHolder -> {
            if (c == removedItem) {
              children.removeAt(i)
            }
          }
        }
      }
      // An empty list is reset to null. A node that had no children before the call still returns
      // true.
      if (children.isEmpty()) {
        this.children = null
        return false
      }
    }
    return true
  }
}
