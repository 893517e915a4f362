/*
 * Re-targets RGB color spaces to another white point, picks a connector between two color spaces,
 * and supplies column-major 3x3 float matrix helpers. adaptToWhitePoint compares white points
 * within a tolerance, builds an adaptation matrix from both white points' XYZ values, and
 * left-multiplies it onto the space's transform. adaptationMatrix overwrites the white-point
 * arrays passed to it, through multiply3x3Vector.
 */
package a_plugin

import kotlin.math.abs

fun adaptToWhitePoint(colorSpace: ColorSpace, whitePoint: WhitePoint): ColorSpace {
    val adaptation = ChromaticAdaptation.STANDARD
    val model = colorSpace.model
    // Non-RGB models, and white points already within tolerance, fall through and get the same
    // instance back unchanged.
    if (ColorModel.isSame(model, ColorModel.RGB)) {
        val rgb = colorSpace as RgbColorSpace
        val sourceWhitePoint = rgb.whitePoint
        if (!sameWhitePoint(sourceWhitePoint, whitePoint)) {
            val targetXyz = whitePoint.toXyz()
            // The adaptation matrix is the left operand, so it acts on the output of the space's
            // existing transform.
            val transform = multiply3x3(
                adaptationMatrix(adaptation.transform, sourceWhitePoint.toXyz(), targetXyz),
                rgb.transform
            )
            return RgbColorSpace(rgb, transform, whitePoint)
        }
    }
    return colorSpace
}

fun adaptationMatrix(matrix: FloatArray, sourceWhite: FloatArray, targetWhite: FloatArray): FloatArray {
    // Both white points are converted in place into the adaptation's cone space
    multiply3x3Vector(matrix, sourceWhite)
    multiply3x3Vector(matrix, targetWhite)
    // Per-channel gain in cone space: a source of (2, 4, 5) and a target of (1, 4, 10) give a
    // ratio of (0.5, 1, 2).
    val ratio = floatArrayOf(
        targetWhite[0] / sourceWhite[0],
        targetWhite[1] / sourceWhite[1],
        targetWhite[2] / sourceWhite[2]
    )
    // Yields inverse(matrix) times diag(ratio) times matrix: map into cone space, scale there,
    // then map back out.
    return multiply3x3(invert3x3(matrix), multiplyDiagonal3x3(ratio, matrix))
}

fun sameWhitePoint(first: WhitePoint, second: WhitePoint): Boolean {
    if (first === second) {
        return true
    }
    // Both x and y must differ by less than 0.001: 0.3000 against 0.3005 matches, but 0.3000
    // against 0.3015 does not.
    return abs(first.x - second.x) < 0.001f && abs(first.y - second.y) < 0.001f
}

fun connectorBetween(source: ColorSpace, destination: ColorSpace): Connector {
    if (source === destination) {
        // One instance on both ends needs no conversion, so an identity connector is returned with
        // the source on both sides.
        return IdentityConnector(source, source, RenderIntent.DEFAULT)
    }
    val model = source.model
    val rgbModel = ColorModel.RGB
    // Only a pair of RGB spaces gets the RGB-specific connector; every other pairing uses the
    // general Connector.
    if (ColorModel.isSame(model, rgbModel) && ColorModel.isSame(destination.model, rgbModel)) {
        val rgbSource = source as RgbColorSpace
        val rgbDestination = destination as RgbColorSpace
        return Connector.RgbConnector(rgbSource, rgbDestination, 0)
    }
    return Connector(source, destination, 0)
}

/** Inverts a column-major 3x3 matrix. */
fun invert3x3(m: FloatArray): FloatArray {
    val a = m[0]
    val b = m[3]
    val c = m[6]
    val d = m[1]
    val e = m[4]
    val f = m[7]
    val g = m[2]
    val h = m[5]
    val i = m[8]
    val cofactor0 = e * i - f * h
    val cofactor1 = f * g - d * i
    val cofactor2 = d * h - e * g
    // Expansion along the first row; the determinant is not checked, so a singular matrix gives
    // infinite or NaN entries.
    val determinant = c * cofactor2 + (b * cofactor1 + a * cofactor0)
    val inverse = FloatArray(m.size)
    // The inverse is the adjugate over the determinant, so its first column holds the cofactors of
    // the first row.
    inverse[0] = cofactor0 / determinant
    inverse[1] = cofactor1 / determinant
    inverse[2] = cofactor2 / determinant
    inverse[3] = (c * h - b * i) / determinant
    inverse[4] = (i * a - c * g) / determinant
    inverse[5] = (g * b - h * a) / determinant
    inverse[6] = (b * f - c * e) / determinant
    inverse[7] = (c * d - f * a) / determinant
    inverse[8] = (a * e - b * d) / determinant
    return inverse
}

/** Multiplies two column-major 3x3 matrices; returns a zero matrix when either is too small. */
fun multiply3x3(lhs: FloatArray, rhs: FloatArray): FloatArray {
    val result = FloatArray(9)
    if (lhs.size < 9 || rhs.size < 9) {
        return result
    }
    // Index c*3 + r holds row r, column c, which is the dot product of lhs row r with rhs column
    // c.
    result[0] = lhs[6] * rhs[2] + (lhs[3] * rhs[1] + lhs[0] * rhs[0])
    result[1] = lhs[7] * rhs[2] + (lhs[4] * rhs[1] + lhs[1] * rhs[0])
    result[2] = lhs[8] * rhs[2] + (lhs[5] * rhs[1] + lhs[2] * rhs[0])
    result[3] = lhs[6] * rhs[5] + (lhs[3] * rhs[4] + lhs[0] * rhs[3])
    result[4] = lhs[7] * rhs[5] + (lhs[4] * rhs[4] + lhs[1] * rhs[3])
    result[5] = lhs[8] * rhs[5] + (lhs[5] * rhs[4] + lhs[2] * rhs[3])
    result[6] = lhs[6] * rhs[8] + (lhs[3] * rhs[7] + lhs[0] * rhs[6])
    result[7] = lhs[7] * rhs[8] + (lhs[4] * rhs[7] + lhs[1] * rhs[6])
    result[8] = lhs[8] * rhs[8] + (lhs[5] * rhs[7] + lhs[2] * rhs[6])
    return result
}

/** Multiplies a diagonal matrix, given as its three diagonal values, by a column-major 3x3 matrix. */
fun multiplyDiagonal3x3(diagonal: FloatArray, matrix: FloatArray): FloatArray {
    // Row k is scaled by diagonal[k]; indices 0, 3 and 6 form row 0, so a diagonal of (2, 1, 1)
    // doubles only those three entries.
    val d0 = diagonal[0]
    val d1 = diagonal[1]
    val d2 = diagonal[2]
    return floatArrayOf(
        matrix[0] * d0, matrix[1] * d1, matrix[2] * d2,
        matrix[3] * d0, matrix[4] * d1, matrix[5] * d2,
        d0 * matrix[6], d1 * matrix[7], d2 * matrix[8]
    )
}

/** Multiplies a column-major 3x3 matrix by a 3-vector, writing the result into the vector. */
fun multiply3x3Vector(matrix: FloatArray, vector: FloatArray): FloatArray {
    if (matrix.size < 9 || vector.size < 3) {
        return vector
    }
    // Components are read first because the result overwrites the same array.
    val x = vector[0]
    val y = vector[1]
    val z = vector[2]
    vector[0] = matrix[6] * z + (matrix[3] * y + matrix[0] * x)
    vector[1] = matrix[7] * z + (matrix[4] * y + matrix[1] * x)
    vector[2] = matrix[8] * z + (matrix[5] * y + matrix[2] * x)
    return vector
}
