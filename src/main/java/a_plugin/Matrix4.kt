/*
 * Holds a 4x4 transform as 16 floats read column by column (index = column * 4 + row, with
 * translation in entries 12 to 15), plus static helpers that build, compose and apply such arrays
 * in place. Callers start from identity() or setIdentity(), compose with multiply() and
 * translate(), then map geometry with projectPoint() for one packed point or transformBounds() for
 * a rectangle. Both mapping helpers read only the x, y and w rows and columns and ignore z. Each
 * helper that takes an array does nothing when that array holds fewer than 16 entries, and Matrix4
 * itself compares, hashes and prints by array contents.
 */
package a_plugin

/**
 * A 4x4 matrix stored as 16 floats.
 */
class Matrix4(val values: FloatArray) {

    companion object {
        const val zeroIndex = 0

        /**
         * Returns a new identity matrix array.
         */
        @JvmStatic
        fun identity(): FloatArray = floatArrayOf(
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
        )

        /**
         * Maps a 2D point packed into a Long (x in the high bits, y in the low bits)
         * through the matrix, including the perspective divide.
         */
        @JvmStatic
        fun projectPoint(offset: Long, values: FloatArray): Long {
            // A short array returns the packed point unchanged, so none of the indexes below can
            // go out of range.
            if (values.size < 16) return offset

            // Matrix entries used for a 2D transform
            val m00 = values[0]; val m10 = values[1]; val m30 = values[3];
            val m01 = values[4]; val m11 = values[5]; val m31 = values[7];
            val m03 = values[12]; val m13 = values[13]; val m33 = values[15];

            // The raw bits of the x float sit in the upper 32 bits of the Long and those of y in
            // the lower 32, so the shift and the mask recover each bit pattern exactly.
            val pointX = Float.fromBits((offset shr 32).toInt())
            val pointY = Float.fromBits((offset and 0xFFFFFFFFL).toInt())

            // Compute Perspective Homogeneous coordinate scaling value (W)
            val wCoordinate = pointX * m30 + pointY * m31 + m33
            // W is the homogeneous weight. With no perspective (entries 3 and 7 zero, entry 15
            // one) it is 1 and the divide changes nothing; with entry 3 = 0.5 and x = 2, W is 2
            // and the result is halved.
            val invW = 1f / wCoordinate
            // A W of zero makes 1/W infinite, so it is replaced by 0 and a finite point then maps
            // to (0, 0) instead of to infinite coordinates.
            val safeInvW = if (invW.isInfinite() || invW.isNaN()) 0f else invW

            // Calculate projection products
            val finalX = safeInvW * (pointX * m00 + pointY * m01 + m03)
            // Example: after translate(identity, 5, 0), entry 12 is 5 and entry 15 stays 1, so the
            // point (2, 3) maps to (7, 3).
            val finalY = safeInvW * (pointX * m10 + pointY * m11 + m13)

            // The bits of y are masked to 32 before the OR because Int.toLong sign-extends. For y
            // = -1f the sign bit is set, and without the mask the upper half would fill with ones
            // and overwrite x.
            return (finalX.toBits().toLong() shl 32) or (finalY.toBits().toLong() and 0xFFFFFFFFL)
        }

        /**
         * Maps the corners of [bounds] through the matrix and stores their bounding box in [bounds].
         */
        @JvmStatic
        fun transformBounds(values: FloatArray, bounds: Bounds) {
            // A short array leaves bounds exactly as it was.
            if (values.size < 16) return

            // Matrix entries used for a 2D transform
            val m00 = values[0]; val m10 = values[1]; val m30 = values[3];
            val m01 = values[4]; val m11 = values[5]; val m31 = values[7];
            val m03 = values[12]; val m13 = values[13]; val m33 = values[15];

            // The four edges are copied first because the results are written back into the same
            // bounds object; reading bounds.left after it was reassigned would mix old and new
            // edges.
            val currentLeft = bounds.left
            val currentTop = bounds.top
            val currentRight = bounds.right
            val currentBottom = bounds.bottom

            // Project top-left corner vertex
            val wTopLeft = m30 * currentLeft + m31 * currentTop + m33
            // Each corner goes through the same weighting and zero-W guard as projectPoint.
            val invWTopLeft = 1f / wTopLeft
            val safeWTopLeft = if (invWTopLeft.isInfinite() || invWTopLeft.isNaN()) 0f else invWTopLeft
            val xTopLeft = safeWTopLeft * (m00 * currentLeft + m01 * currentTop + m03)
            val yTopLeft = safeWTopLeft * (m10 * currentLeft + m11 * currentTop + m13)

            // Project bottom-left corner vertex
            val wBottomLeft = m30 * currentLeft + m31 * currentBottom + m33
            val invWBottomLeft = 1f / wBottomLeft
            val safeWBottomLeft = if (invWBottomLeft.isInfinite() || invWBottomLeft.isNaN()) 0f else invWBottomLeft
            val xBottomLeft = safeWBottomLeft * (m00 * currentLeft + m01 * currentBottom + m03)
            val yBottomLeft = safeWBottomLeft * (m10 * currentLeft + m11 * currentBottom + m13)

            // Project top-right corner vertex
            val wTopRight = m30 * currentRight + m31 * currentTop + m33
            val invWTopRight = 1f / wTopRight
            val safeWTopRight = if (invWTopRight.isInfinite() || invWTopRight.isNaN()) 0f else invWTopRight
            val xTopRight = safeWTopRight * (m00 * currentRight + m01 * currentTop + m03)
            val yTopRight = safeWTopRight * (m10 * currentRight + m11 * currentTop + m13)

            // Project bottom-right corner vertex
            val wBottomRight = m30 * currentRight + m31 * currentBottom + m33
            val invWBottomRight = 1f / wBottomRight
            val safeWBottomRight = if (invWBottomRight.isInfinite() || invWBottomRight.isNaN()) 0f else invWBottomRight
            val xBottomRight = safeWBottomRight * (m00 * currentRight + m01 * currentBottom + m03)
            val yBottomRight = safeWBottomRight * (m10 * currentRight + m11 * currentBottom + m13)

            // Bounding box of the four transformed corners
            bounds.left = minOf(xTopLeft, xBottomLeft, xTopRight, xBottomRight)
            // Min and max are taken over all four corners because rotation, mirroring or
            // perspective can reorder them. With entry 0 = -1, left 0 and right 10 map to x 0 and
            // -10, giving left -10 and right 0.
            bounds.top = minOf(yTopLeft, yBottomLeft, yTopRight, yBottomRight)
            bounds.right = maxOf(xTopLeft, xBottomLeft, xTopRight, xBottomRight)
            bounds.bottom = maxOf(yTopLeft, yBottomLeft, yTopRight, yBottomRight)
        }

        /**
         * Resets the array to the identity matrix.
         */
        @JvmStatic
        fun setIdentity(values: FloatArray) {
            // Writes the same 16 values that identity() returns, reusing the caller's array
            // instead of allocating a new one.
            if (values.size < 16) return
            values[0] = 1f; values[1] = 0f; values[2] = 0f; values[3] = 0f
            values[4] = 0f; values[5] = 1f; values[6] = 0f; values[7] = 0f
            values[8] = 0f; values[9] = 0f; values[10] = 1f; values[11] = 0f
            values[12] = 0f; values[13] = 0f; values[14] = 0f; values[15] = 1f
        }

        /**
         * Multiplies [lhs] by [rhs] and stores the product in [lhs].
         */
        @JvmStatic
        fun multiply(lhs: FloatArray, rhs: FloatArray) {
            // Nothing is written unless both arrays hold at least 16 entries.
            if (lhs.size < 16 || rhs.size < 16) return

            // All 32 inputs are read into locals before any write, so the product stays correct
            // when lhs and rhs are the same array, as when squaring a matrix in place.
            val l00 = lhs[0]; val l01 = lhs[1]; val l02 = lhs[2]; val l03 = lhs[3]
            val l10 = lhs[4]; val l11 = lhs[5]; val l12 = lhs[6]; val l13 = lhs[7]
            val l20 = lhs[8]; val l21 = lhs[9]; val l22 = lhs[10]; val l23 = lhs[11]
            val l30 = lhs[12]; val l31 = lhs[13]; val l32 = lhs[14]; val l33 = lhs[15]

            val r00 = rhs[0]; val r01 = rhs[1]; val r02 = rhs[2]; val r03 = rhs[3]
            val r10 = rhs[4]; val r11 = rhs[5]; val r12 = rhs[6]; val r13 = rhs[7]
            val r20 = rhs[8]; val r21 = rhs[9]; val r22 = rhs[10]; val r23 = rhs[11]
            val r30 = rhs[12]; val r31 = rhs[13]; val r32 = rhs[14]; val r33 = rhs[15]

            // Reading each array as index row * 4 + col, entry (i, j) is row i of lhs dotted with
            // column j of rhs. In the column-by-column reading that projectPoint uses, this means
            // points are mapped by lhs first and then by rhs.
            lhs[0] = l00 * r00 + l01 * r10 + l02 * r20 + l03 * r30
            lhs[1] = l00 * r01 + l01 * r11 + l02 * r21 + l03 * r31
            lhs[2] = l00 * r02 + l01 * r12 + l02 * r22 + l03 * r32
            lhs[3] = l00 * r03 + l01 * r13 + l02 * r23 + l03 * r33

            lhs[4] = l10 * r00 + l11 * r10 + l12 * r20 + l13 * r30
            lhs[5] = l10 * r01 + l11 * r11 + l12 * r21 + l13 * r31
            lhs[6] = l10 * r02 + l11 * r12 + l12 * r22 + l13 * r32
            lhs[7] = l10 * r03 + l11 * r13 + l12 * r23 + l13 * r33

            lhs[8] = l20 * r00 + l21 * r10 + l22 * r20 + l23 * r30
            lhs[9] = l20 * r01 + l21 * r11 + l22 * r21 + l23 * r31
            lhs[10] = l20 * r02 + l21 * r12 + l22 * r22 + l23 * r32
            lhs[11] = l20 * r03 + l21 * r13 + l22 * r23 + l23 * r33

            lhs[12] = l30 * r00 + l31 * r10 + l32 * r20 + l33 * r30
            lhs[13] = l30 * r01 + l31 * r11 + l32 * r21 + l33 * r31
            lhs[14] = l30 * r02 + l31 * r12 + l32 * r22 + l33 * r32
            lhs[15] = l30 * r03 + l31 * r13 + l32 * r23 + l33 * r33
        }

        /**
         * Applies a translation by ([x], [y]) to the matrix.
         */
        @JvmStatic
        fun translate(values: FloatArray, x: Float, y: Float) {
            if (values.size < 16) return

            // Only column 3 (entries 12 to 15) changes. It becomes column0 * x + column1 * y +
            // column3, with the z column weighted by 0. This equals the matrix times a
            // translation, so points are shifted by (x, y) before the existing transform acts on
            // them.
            val newM30 = values[0] * x + values[4] * y + values[8] * 0f + values[12]
            val newM31 = values[1] * x + values[5] * y + values[9] * 0f + values[13]
            val newM32 = values[2] * x + values[6] * y + values[10] * 0f + values[14]
            val newM33 = values[3] * x + values[7] * y + values[11] * 0f + values[15]

            values[12] = newM30
            values[13] = newM31
            values[14] = newM32
            values[15] = newM33
        }
    }

    /**
     * Equality and hashCode both use the array contents, so two Matrix4 objects over different
     * arrays with equal entries are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Matrix4) return values.contentEquals(other.values)
        return false
    }

    override fun hashCode(): Int = values.contentHashCode()

    /**
     * trimIndent strips the shared indentation and leaves four lines, each holding four
     * consecutive entries between bars. Because storage is column by column, each printed line is
     * one column of the matrix.
     */
    override fun toString(): String = """
            |${values[0]} ${values[1]} ${values[2]} ${values[3]}|
            |${values[4]} ${values[5]} ${values[6]} ${values[7]}|
            |${values[8]} ${values[9]} ${values[10]} ${values[11]}|
            |${values[12]} ${values[13]} ${values[14]} ${values[15]}|
        """.trimIndent()
}
