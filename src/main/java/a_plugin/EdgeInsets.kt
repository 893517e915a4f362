/*
 * Holds four float insets with value equality: equals compares each side through
 * AlignmentCompanion.valuesEqual, and hashCode folds the four sides' hashes with multiplier 31.
 */
package a_plugin

open class EdgeInsets(
  val left: Float,
  val top: Float,
  val right: Float,
  val bottom: Float) {
  /**
   * Final, so subclasses keep this comparison; sides are checked left, top, right, bottom, and the
   * first mismatch returns false.
   */
  final override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is EdgeInsets)
      return false
    if (!AlignmentCompanion.valuesEqual(this.left, other.left))
      return false
    if (!AlignmentCompanion.valuesEqual(this.top, other.top))
      return false
    if (!AlignmentCompanion.valuesEqual(this.right, other.right))
      return false
    return AlignmentCompanion.valuesEqual(this.bottom, other.bottom)
  }

  final override fun hashCode(): Int {
    // Left, top and right are chained through combineFloatHash, and bottom's hash is added last.
    return bottom.hashCode() + ProxyHelper.combineFloatHash(ProxyHelper.combineFloatHash(left.hashCode() * 31, 31, top), 31, right)
  }
}
