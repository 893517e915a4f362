/*
 * Key whose equality and hash combine an inner GroupScope with an index, so equal pairs match.
 */
package a_plugin

class IndexedKey(val inner: GroupScope, val index: Int) : GroupScope() {
  override fun equals(other: Any?): Boolean {
    if (other is IndexedKey) {
      return other.inner == inner && other.index == index
    }
    return false
  }
  
  override fun hashCode(): Int {
    return 31 * index + inner.hashCode()
  }
}
