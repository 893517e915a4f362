/*
 * Carries a text node's string, spans, color index, foreground and background brushes with their
 * alphas, and numeric font, outline, spacing and shadow settings. Equality and hashing are written
 * by hand over all fourteen properties, so two separately built styles with the same values count
 * as equal and hash alike.
 */
package a_plugin

class TextSpanStyle(
  val text: String = "",
  val spans: List<Any?>,
  val colorIndex: Int,
  val foregroundBrush: BrushPainter? = null,
  val foregroundAlpha: Float = 1f,
  val backgroundBrush: BrushPainter? = null,
  val backgroundAlpha: Float = 1f,
  val outlineWidth: Float = 0f,
  val fontWeight: Int = 0,
  val fontStyle: Int = 0,
  val letterSpacing: Float = 4f,
  val lineHeight: Float = 0f,
  val shadowRadius: Float = 1f,
  val shadowOffset: Float = 0f
) : TextNode() {

  /**
   * Same instance returns true at once; any object that is not a TextSpanStyle returns false.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextSpanStyle) return false

    // Scalar fields and brushes are compared first, and the span list comes last, so its
    // element-by-element comparison runs only when all other fields already match.
    if (text != other.text) return false
    if (foregroundBrush != other.foregroundBrush) return false
    if (foregroundAlpha != other.foregroundAlpha) return false
    if (backgroundBrush != other.backgroundBrush) return false
    if (backgroundAlpha != other.backgroundAlpha) return false
    if (outlineWidth != other.outlineWidth) return false
    if (fontWeight != other.fontWeight) return false
    if (fontStyle != other.fontStyle) return false
    if (letterSpacing != other.letterSpacing) return false
    if (lineHeight != other.lineHeight) return false
    if (shadowRadius != other.shadowRadius) return false
    if (shadowOffset != other.shadowOffset) return false
    if (colorIndex != other.colorIndex) return false
    if (spans != other.spans) return false

    return true
  }

  /**
   * Standard 31-based fold: each step multiplies the running result by 31 and adds the next
   * property's hash, wrapping on Int overflow, and a null brush adds 0.
   */
  override fun hashCode(): Int {
    var result = text.hashCode()
    result = 31 * result + spans.hashCode()
    result = 31 * result + (foregroundBrush?.hashCode() ?: 0)
    result = 31 * result + foregroundAlpha.hashCode()
    result = 31 * result + (backgroundBrush?.hashCode() ?: 0)
    result = 31 * result + backgroundAlpha.hashCode()
    result = 31 * result + outlineWidth.hashCode()
    // Int fields are added as they are, since an Int's hash is its own value.
    result = 31 * result + fontWeight
    result = 31 * result + fontStyle
    result = 31 * result + letterSpacing.hashCode()
    result = 31 * result + lineHeight.hashCode()
    result = 31 * result + shadowRadius.hashCode()
    result = 31 * result + shadowOffset.hashCode()
    result = 31 * result + colorIndex.hashCode()

    return result
  }
}
