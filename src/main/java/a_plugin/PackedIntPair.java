/*
 * Holds two ints in one long and does per-half arithmetic and formatting on the raw long; the
 * static methods serve callers that keep the unboxed value.
 */
package a_plugin;

/** Inline wrapper for two 32-bit Int values packed in a Long: x in high bits, y in low bits. */
public final class PackedIntPair {
  public static final long MAX_VALUE = 0x7fffffff7fffffffL; // (max x, max y)

  public final long value;

  public PackedIntPair(long value) {
    this.value = value;
  }

  @Override
  public final boolean equals(Object other) {
    return other instanceof PackedIntPair && this.value == ((PackedIntPair) other).value;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(this.value);
  }

  @Override
  public final String toString() {
    return format(this.value);
  }

  /**
   * Bit 1 of flags takes x from packed instead of highFrom, and bit 2 takes y from packed instead
   * of lowFrom; for example, flags 1, packed (5, 7), highFrom 1 and lowFrom 2 give (5, 2).
   */
  public static long withHalves(int highFrom, int lowFrom, int flags, long packed) {
    int x = (flags & 1) != 0 ? (int) (packed >> 32) : highFrom;
    int y = (flags & 2) != 0 ? (int) (packed & 0xFFFFFFFFL) : lowFrom;
    return ((long) x << 32) | (y & 0xFFFFFFFFL);
  }

  public static final boolean isEqual(long a, long b) {
    return a == b;
  }

  public static final long minus(long a, long b) {
    int hiA = (int) (a >> 32);
    int loA = (int) (a & 0xFFFFFFFFL);
    int hiB = (int) (b >> 32);
    int loB = (int) (b & 0xFFFFFFFFL);
    // Each half is computed on its own and wraps within 32 bits; masking the low result keeps its
    // sign bits out of the high half, so (1, 0) minus (0, 1) is (1, -1).
    return (((long) (hiA - hiB)) << 32) | ((loA - loB) & 0xFFFFFFFFL);
  }

  public static final long plus(long a, long b) {
    int hiA = (int) (a >> 32);
    int loA = (int) (a & 0xFFFFFFFFL);
    int hiB = (int) (b >> 32);
    int loB = (int) (b & 0xFFFFFFFFL);
    return (((long) (hiA + hiB)) << 32) | ((loA + loB) & 0xFFFFFFFFL);
  }

  public static String format(long v) {
    return StringBuilderHelper.appendIntAndChar(
        new StringBuilder("(").append((int) (v >> 32)).append(", "), (int) (v & 0xFFFFFFFFL), ')');
  }

  public static final ColorSource COMPANION = new ColorSource(null);
}
