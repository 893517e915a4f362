/*
 * Converts a packed color from one color space to another. The general path unpacks the components
 * and takes them to XYZ through the adapted source space. It can then scale each XYZ component by
 * a white point ratio, and the adapted destination builds the result. The secondary constructor
 * picks the adapted spaces and the scale. RgbConnector replaces the whole path with one
 * precomputed 3x3 matrix between linear RGB values.
 */
package a_plugin

import androidx.compose.ui.graphics.Color

// Converts colors from one color space to another through the XYZ connection space
open class ColorTransform(
  source: ColorSpaceDef,
  val destination: ColorSpaceDef,
  // The color space the source is adapted to before the conversion. May be the source itself
  private val adaptedSource: ColorSpaceDef,
  // The color space the destination is adapted from after the conversion. May be the destination itself
  private val adaptedDestination: ColorSpaceDef,
  intent: RenderingIntent,
  // Per-component scale applied after the conversion to XYZ, or null for none
  private val componentScale: FloatArray?,
) {
  /**
   * RGB spaces are adapted to the D50 illuminant so both ends share one white; other models are
   * used as they are.
   */
  constructor(source: ColorSpaceDef,
              destination: ColorSpaceDef,
              intent: RenderingIntent,
  ) : this(
    source = source,
    destination = destination,
    adaptedSource = if (source.model == ColorModelKind.RGB) ColorSpaceAdapter.adaptTo(source, StandardIlluminants.D50) else source,
    adaptedDestination = if (destination.model == ColorModelKind.RGB) ColorSpaceAdapter.adaptTo(destination, StandardIlluminants.D50) else destination,
    intent = intent,
    componentScale = componentScaleFor(source, destination, intent),
  )

  open fun transform(color: Long): Long {
    val r = Color.red(color)
    val g = Color.green(color)
    val b = Color.blue(color)
    val a = Color.alpha(color)

    val toXyz = adaptedSource.toXy(r, g, b)
    // toXy packs x into the high 32 bits and y into the low 32 bits of one Long as float bit
    // patterns; the shift and the mask unpack them.
    val x = java.lang.Float.intBitsToFloat((toXyz shr 32).toInt())
    val y = java.lang.Float.intBitsToFloat((toXyz and 0xffffffffL).toInt())
    val z = adaptedSource.toZ(r, g, b)
    // Without a scale the XYZ values pass through as they are; l, a1 and b1 hold the possibly
    // scaled X, Y and Z.
    val (l, a1, b1) = componentScale.let {
      when {
        it != null -> Triple(x * it[0], y * it[1], z * it[2])
        else -> Triple(x, y, z)
      }
    }

    // Alpha skips the XYZ step and is handed over directly, together with the final destination
    // space.
    return adaptedDestination.xyzaToColor(l, a1, b1, a, destination)
  }

  companion object {
    // Only an absolute intent between an RGB and a non-RGB space needs a white point scale
    private fun componentScaleFor(source: ColorSpaceDef, destination: ColorSpaceDef, intent: RenderingIntent): FloatArray? {
      if (intent != RenderingIntent.ABSOLUTE) return null
      val isSourceRgb = source.model == ColorModelKind.RGB
      val isDestinationRgb = destination.model == ColorModelKind.RGB
      // Two RGB spaces, or two non-RGB spaces, get no scale; with exactly one RGB side, the cast
      // below picks that side.
      if (isSourceRgb == isDestinationRgb) return null
      val rgb = (if (isSourceRgb) source else destination) as RgbColorSpace
      // The RGB side uses its own white point in XYZ and the other side uses D50. The scale is
      // source over destination per component, so [0.9, 1.0, 1.2] over [1.0, 1.0, 0.8] gives [0.9,
      // 1.0, 1.5].
      val sourceXyz = if (isSourceRgb) rgb.whitePoint.toXyz() else StandardIlluminants.D50_XYZ
      val destinationXyz = if (isDestinationRgb) rgb.whitePoint.toXyz() else StandardIlluminants.D50_XYZ
      return floatArrayOf(
        sourceXyz[0] / destinationXyz[0],
        sourceXyz[1] / destinationXyz[1],
        sourceXyz[2] / destinationXyz[2],
      )
    }
  }

  /**
   * Transform between two RGB color spaces through a single 3x3 matrix.
   **/
  class RgbConnector(
    private val sourceRgb: RgbColorSpace,
    private val destinationRgb: RgbColorSpace,
    intent: RenderingIntent)
    : ColorTransform(
    source = sourceRgb, destination = destinationRgb,
    adaptedSource = sourceRgb, adaptedDestination = destinationRgb,
    intent = intent,
    componentScale = null,
  ) {
    // Transformation matrix for connecting the two color spaces
    private val matrix: FloatArray

    /**
     * The matrix is built once, so transform needs only nine multiplications per color to map
     * linear source RGB to linear destination RGB.
     */
    init {
      val sourceWhitePoint = sourceRgb.whitePoint
      var sourceTransform = sourceRgb.transform
      val destinationWhitePoint = destinationRgb.whitePoint
      var destinationInverse = destinationRgb.inverseTransform
      // With matching white points no adaptation is needed: source-to-XYZ followed by
      // XYZ-to-destination.
      matrix = if (ColorSpaceAdapter.sameWhitePoint(sourceWhitePoint, destinationWhitePoint)) {
        ColorSpaceAdapter.multiply(destinationInverse, sourceTransform)
      } else {
        val sourceXyz = sourceWhitePoint.toXyz()
        val destinationXyz = destinationWhitePoint.toXyz()
        val d50 = StandardIlluminants.D50
        // A source white other than D50 is first adapted with the Bradford matrix to the fixed
        // white given as literal XYZ values, so its XYZ output lines up with the destination side.
        if (!ColorSpaceAdapter.sameWhitePoint(sourceWhitePoint, d50)) {
          sourceTransform = ColorSpaceAdapter.multiply(
            ColorSpaceAdapter.chromaticAdaptation(
              ChromaticAdaptation.BRADFORD.matrix,
              sourceXyz,
              floatArrayOf(0.964212f, 1.0f, 0.825188f),
            ),
            sourceTransform,
          )
        }
        // The destination's forward transform is adapted the same way and then inverted, giving an
        // XYZ-to-destination matrix that expects the adapted white.
        if (!ColorSpaceAdapter.sameWhitePoint(destinationWhitePoint, d50)) {
          destinationInverse = ColorSpaceAdapter.invert(
            ColorSpaceAdapter.multiply(
              ColorSpaceAdapter.chromaticAdaptation(
                ChromaticAdaptation.BRADFORD.matrix,
                destinationXyz,
                floatArrayOf(0.964212f, 1.0f, 0.825188f),
              ),
              destinationRgb.transform,
            ),
          )
        }
        ColorSpaceAdapter.multiply(
          destinationInverse,
          if (intent == RenderingIntent.ABSOLUTE) {
            // With the absolute intent each XYZ component is scaled by the source-to-destination
            // white ratio first; any other intent skips this.
            ColorSpaceAdapter.multiplyDiagonal(
              floatArrayOf(
                sourceXyz[0] / destinationXyz[0],
                sourceXyz[1] / destinationXyz[1],
                sourceXyz[2] / destinationXyz[2],
              ),
              sourceTransform,
            )
          } else {
            sourceTransform
          },
        )
      }
    }

    override fun transform(color: Long): Long {
      val r = Color.red(color)
      val g = Color.green(color)
      val b = Color.blue(color)
      val a = Color.alpha(color)
      val rl = sourceRgb.eotf.transfer(r.toDouble()).toFloat()
      val gl = sourceRgb.eotf.transfer(g.toDouble()).toFloat()
      val bl = sourceRgb.eotf.transfer(b.toDouble()).toFloat()
      // Transform (3x3 Matrix)
      val r2 = matrix[0] * rl + matrix[3] * gl + matrix[6] * bl
      // The matrix is column-major: entries 1, 4 and 7 give green, so with an identity matrix (1
      // at 0, 4 and 8) g2 equals gl.
      val g2 = matrix[1] * rl + matrix[4] * gl + matrix[7] * bl
      val b2 = matrix[2] * rl + matrix[5] * gl + matrix[8] * bl
      // The destination OETF re-encodes the linear results that the source EOTF produced; alpha
      // reaches pack unchanged.
      val nr = destinationRgb.oetf.transfer(r2.toDouble()).toFloat()
      val ng = destinationRgb.oetf.transfer(g2.toDouble()).toFloat()
      val nb = destinationRgb.oetf.transfer(b2.toDouble()).toFloat()
      return ColorPacker.pack(nr, ng, nb, a, destinationRgb)
    }
  }
}
