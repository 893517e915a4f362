/*
 * Bundles an AsyncImagePainter with its drawing options and answers every BadgedBoxScope call by
 * delegating to parentScope. Equality, hashing and text form all cover the same eight fields, so
 * two scopes built from equal values compare equal.
 */
package a_plugin

import coil3.compose.AsyncImagePainter

/** A real implementation of [SubcomposeAsyncImageScope]. */
class RealSubcomposeAsyncImageScope(
  @JvmField val parentScope: BadgedBoxScope,
  @JvmField val painter: AsyncImagePainter,
  @JvmField val contentDescription: String?,
  @JvmField val alignment: Alignment,
  @JvmField val contentScale: ContentScale,
  @JvmField val alpha: Float,
  @JvmField val colorFilter: ColorFilter?,
  @JvmField val clipToBounds: Boolean,
) : SubcomposeAsyncImageScope, BadgedBoxScope by parentScope {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Alpha is compared with compareTo rather than ==, so NaN matches NaN and 0.0f differs from
    // -0.0f, in line with alpha.hashCode below.
    return other is RealSubcomposeAsyncImageScope &&
      parentScope == other.parentScope &&
      painter == other.painter &&
      contentDescription == other.contentDescription &&
      alignment == other.alignment &&
      contentScale == other.contentScale &&
      alpha.compareTo(other.alpha) == 0 &&
      colorFilter == other.colorFilter &&
      clipToBounds == other.clipToBounds
  }

  /**
   * Usual 31-multiplier mix over the fields that equals checks, with null fields adding 0; if two
   * fields hash to 2 and 5, the result is 31 * 2 + 5 = 67.
   */
  override fun hashCode(): Int {
    var result = parentScope.hashCode()
    result = 31 * result + painter.hashCode()
    result = 31 * result + (contentDescription?.hashCode() ?: 0)
    result = 31 * result + alignment.hashCode()
    result = 31 * result + contentScale.hashCode()
    result = 31 * result + alpha.hashCode()
    result = 31 * result + (colorFilter?.hashCode() ?: 0)
    result = 31 * result + clipToBounds.hashCode()
    return result
  }

  override fun toString(): String {
    return "RealSubcomposeAsyncImageScope(parentScope=$parentScope, " +
      "painter=$painter, " +
      "contentDescription=$contentDescription, " +
      "alignment=$alignment, " +
      "contentScale=$contentScale, " +
      "alpha=$alpha, " +
      "colorFilter=$colorFilter, " +
      "clipToBounds=$clipToBounds)"
  }
}
