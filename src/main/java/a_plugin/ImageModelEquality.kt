/*
 * Lets two ImageLoadRequest values count as equal when all eight of their request fields match,
 * even if they are different objects. Any other values fall back to ordinary equals and hashCode.
 */
package a_plugin

/** The default [ModelEqualityDelegate]. */
class ImageModelEquality : ModelEqualityDelegate {

  override fun equals(a: Any?, b: Any?): Boolean {
    if (this === b) {
      return true
    }

    if (a is ImageLoadRequest && b is ImageLoadRequest) {
      val metadataA = a
      val metadataB = b
      return a.context == b.context &&
        metadataA.data == metadataB.data &&
        metadataA.transformations == metadataB.transformations &&
        metadataA.options == metadataB.options &&
        metadataA.diskCacheKey == metadataB.diskCacheKey &&
        metadataA.parameters == metadataB.parameters &&
        metadataA.scale == metadataB.scale &&
        metadataA.precision == metadataB.precision
    }

    // Mixed types, or two values that are not requests, are compared with ==.
    return a == b
  }

  /**
   * Hashes the same eight fields as equals, each step multiplying by 31, so equal requests hash
   * equally; a null transformations or diskCacheKey adds 0.
   */
  override fun hashCode(data: Any?): Int {
    return when (data) {
      is ImageLoadRequest -> {
        var result = data.context.hashCode()
        result = 31 * result + data.data.hashCode()
        result = 31 * result + (data.transformations?.hashCode() ?: 0)
        result = 31 * result + data.options.hashCode()
        result = 31 * result + (data.diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + data.parameters.hashCode()
        result = 31 * result + data.scale.hashCode()
        result = 31 * result + data.precision.hashCode()
        result
      }
      else -> data?.hashCode() ?: 0
    }
  }

  override fun toString(): String {
    return "AsyncImageModelEqualityDelegate.Default"
  }
}
