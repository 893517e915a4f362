package a_plugin

/**
 * Lab-type color space: the first component lies in [0, 1],
 * the other two in [-0.5, 0.5].
 */
class OklabColorSpace(name: String, id: Int) : ColorSpace(
    name, ColorModel.Lab, id,
) {
    /**
     * Every index other than 0 gets the ±0.5 range; indexes are not range-checked.
     */
    override fun getMinValue(component: Int): Float {
        return if (component == 0) 0.0f else -0.5f
    }

    override fun getMaxValue(component: Int): Float {
        return if (component == 0) 1.0f else 0.5f
    }

    /**
     * Works in place: v is overwritten and returned, so callers needing the input must copy it
     * first. v needs at least three elements.
     */
    override fun fromXyz(v: FloatArray): FloatArray {
        multiply3x3Float3(linearToLmsMatrix, v)
        v[0] = ArrayUtils.fastCubeRoot(v[0])
        v[1] = ArrayUtils.fastCubeRoot(v[1])
        v[2] = ArrayUtils.fastCubeRoot(v[2])
        multiply3x3Float3(lmsToLinearMatrix, v)
        return v
    }

    /**
     * Clamps like toXyz and returns only the first two output rows. Masking y1's bits keeps a
     * negative value's sign extension out of x1's high word.
     */
    override fun toXyzPacked(r: Float, g: Float, b: Float): Long {
        val clampR = r.coerceIn(0.0f, 1.0f)
        val clampG = g.coerceIn(-0.5f, 0.5f)
        val clampB = b.coerceIn(-0.5f, 0.5f)
        // Matrices are column-major, so indexes 0, 3 and 6 form the first row.
        val x0 = srgbToCubeRootMatrix[0] * clampR + srgbToCubeRootMatrix[3] * clampG + srgbToCubeRootMatrix[6] * clampB
        val y0 = srgbToCubeRootMatrix[1] * clampR + srgbToCubeRootMatrix[4] * clampG + srgbToCubeRootMatrix[7] * clampB
        val z0 = srgbToCubeRootMatrix[2] * clampR + srgbToCubeRootMatrix[5] * clampG + srgbToCubeRootMatrix[8] * clampB
        val x1 = cubeRootToSrgbMatrix[0] * (x0 * x0 * x0) + cubeRootToSrgbMatrix[3] * (y0 * y0 * y0) + cubeRootToSrgbMatrix[6] * (z0 * z0 * z0)
        val y1 = cubeRootToSrgbMatrix[1] * (x0 * x0 * x0) + cubeRootToSrgbMatrix[4] * (y0 * y0 * y0) + cubeRootToSrgbMatrix[7] * (z0 * z0 * z0)
        // First two components packed as raw float bits, high and low word
        return (x1.toRawBits().toLong() shl 32) or (y1.toRawBits().toLong() and 0xffffffffL)
    }

    /**
     * Inverse of fromXyz: inverted matrices and a cube in place of the cube root. Out-of-range input
     * is clipped before conversion.
     */
    override fun toXyz(v: FloatArray): FloatArray {
        v[0] = v[0].coerceIn(0.0f, 1.0f)
        v[1] = v[1].coerceIn(-0.5f, 0.5f)
        v[2] = v[2].coerceIn(-0.5f, 0.5f)
        multiply3x3Float3(srgbToCubeRootMatrix, v)
        v[0] = v[0] * v[0] * v[0]
        v[1] = v[1] * v[1] * v[1]
        v[2] = v[2] * v[2] * v[2]
        multiply3x3Float3(cubeRootToSrgbMatrix, v)
        return v
    }

    /**
     * Equals the third element toXyz would return, computed from the third row only.
     */
    override fun getLuminance(x: Float, y: Float, z: Float): Float {
        val clampedX = x.coerceIn(0.0f, 1.0f)
        val clampedY = y.coerceIn(-0.5f, 0.5f)
        val clampedZ = z.coerceIn(-0.5f, 0.5f)
        val x = srgbToCubeRootMatrix[0] * clampedX + srgbToCubeRootMatrix[3] * clampedY + srgbToCubeRootMatrix[6] * clampedZ
        val y = srgbToCubeRootMatrix[1] * clampedX + srgbToCubeRootMatrix[4] * clampedY + srgbToCubeRootMatrix[7] * clampedZ
        val z = srgbToCubeRootMatrix[2] * clampedX + srgbToCubeRootMatrix[5] * clampedY + srgbToCubeRootMatrix[8] * clampedZ
        val nx = x * x * x
        val ny = y * y * y
        val nz = z * z * z
        return cubeRootToSrgbMatrix[2] * nx + cubeRootToSrgbMatrix[5] * ny + cubeRootToSrgbMatrix[8] * nz
    }

    /**
     * Same steps as fromXyz on scalars, without clamping or touching an array.
     */
    override fun toRgbPacked(x: Float, y: Float, z: Float, toBrighter: Float, toSrgb: ColorSpace): Long {
        val nx = linearToLmsMatrix[0] * x + linearToLmsMatrix[3] * y + linearToLmsMatrix[6] * z
        val ny = linearToLmsMatrix[1] * x + linearToLmsMatrix[4] * y + linearToLmsMatrix[7] * z
        val nz = linearToLmsMatrix[2] * x + linearToLmsMatrix[5] * y + linearToLmsMatrix[8] * z
        val cx = ArrayUtils.fastCubeRoot(nx)
        val cy = ArrayUtils.fastCubeRoot(ny)
        val cz = ArrayUtils.fastCubeRoot(nz)
        return pack(
            lmsToLinearMatrix[0] * cx + lmsToLinearMatrix[3] * cy + lmsToLinearMatrix[6] * cz,
            lmsToLinearMatrix[1] * cx + lmsToLinearMatrix[4] * cy + lmsToLinearMatrix[7] * cz,
            lmsToLinearMatrix[2] * cx + lmsToLinearMatrix[5] * cy + lmsToLinearMatrix[8] * cz,
            toBrighter,
            toSrgb,
        )
    }

    companion object {
        /**
         * Column-major matrix applied before the cube root, combined with
         * the white point adaptation.
         */
        private val linearToLmsMatrix = multiply3x3(
            floatArrayOf(
                0.818933f, 0.032984544f, 0.0482003f,
                0.36186674f, 0.9293119f, 0.26436627f,
                -0.12885971f, 0.03614564f, 0.6338517f,
            ),
            adaptationMatrix(
                ColorAdaptationBase.defaultAdaptation.transform,
                WhitePoints.source.toXyz(),
                WhitePoints.destination.toXyz(),
            ),
        )

        /** Column-major matrix applied after the cube root. */
        private val lmsToLinearMatrix = floatArrayOf(
            0.21045426f, 1.9779985f, 0.025904037f,
            0.7936178f, -2.4285922f, 0.78277177f,
            -0.004072047f, 0.4505937f, -0.80867577f,
        )

        /**
         * Both inverses read the matrices declared above; companion properties initialise in
         * order, so these two must stay below them.
         */
        private val cubeRootToSrgbMatrix = invert3x3(linearToLmsMatrix)
        private val srgbToCubeRootMatrix = invert3x3(lmsToLinearMatrix)
    }
}
