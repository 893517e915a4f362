/*
 * Holds thirteen ULong values under colour-like names, all set once through the constructor and
 * read-only afterwards. Equality and hashing are written out by hand over every field, so two
 * instances built from the same thirteen values compare equal and can serve as map or set keys.
 */
package a_plugin

class ColorSpec(
  val surfaceElevation0: ULong,
  val slateBlue100: ULong,
  val slateBlue200: ULong,
  val mintCream100: ULong,
  val whiteChocolate700: ULong,
  val slateBlue500: ULong,
  val mintCream200: ULong,
  val mintCream600: ULong,
  val surfaceElevation1: ULong,
  val slateBlue300: ULong,
  val mintCream300: ULong,
  val vividSangria200: ULong,
  val shadow100: ULong,
) {
    /**
     * The identity check is a fast path. The class is final, so the `is` check never admits a
     * subtype. After that, every one of the thirteen fields must match, and the first mismatch
     * short-circuits to false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorSpec) return false

        return surfaceElevation0 == other.surfaceElevation0 &&
                slateBlue100 == other.slateBlue100 &&
                slateBlue200 == other.slateBlue200 &&
                mintCream100 == other.mintCream100 &&
                whiteChocolate700 == other.whiteChocolate700 &&
                slateBlue500 == other.slateBlue500 &&
                mintCream200 == other.mintCream200 &&
                mintCream600 == other.mintCream600 &&
                surfaceElevation1 == other.surfaceElevation1 &&
                slateBlue300 == other.slateBlue300 &&
                mintCream300 == other.mintCream300 &&
                vividSangria200 == other.vividSangria200 &&
                shadow100 == other.shadow100
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step. For two fields
     * with hashes 2 and 5 this gives 31*2+5 = 67; overflow wraps silently in Int. A field added to
     * the class must go into both this method and equals, or equal objects could hash differently.
     */
    override fun hashCode(): Int {
        var result = surfaceElevation0.hashCode()
        result = 31 * result + slateBlue100.hashCode()
        result = 31 * result + slateBlue200.hashCode()
        result = 31 * result + mintCream100.hashCode()
        result = 31 * result + whiteChocolate700.hashCode()
        result = 31 * result + slateBlue500.hashCode()
        result = 31 * result + mintCream200.hashCode()
        result = 31 * result + mintCream600.hashCode()
        result = 31 * result + surfaceElevation1.hashCode()
        result = 31 * result + slateBlue300.hashCode()
        result = 31 * result + mintCream300.hashCode()
        result = 31 * result + vividSangria200.hashCode()
        result = 31 * result + shadow100.hashCode()
        return result
    }
}
