/*
 * Counts the bytes a String takes in UTF-8 without encoding it: it starts from one byte per char
 * and adds the extra bytes for non-ASCII chars. encoder is a BundleWriter chosen once from runtime
 * feature checks.
 */
package a_plugin;

public abstract class Utf8Length {
    public static final BundleWriter encoder = RuntimeFeatures.arrayAccess && RuntimeFeatures.bufferAccess && !PlatformCheck.isRestricted() ? new BundleWriter(1) : new BundleWriter(0);

    public static int computeUtf8Length(String str) {
        int length = str.length();
        int extra = 0;
        int index;
        // skip the ASCII prefix, one byte per char
        for (index = 0; index < length && str.charAt(index) < '\u0080'; index++) {}
        int utf8Length = length;
        while (index < length) {
            char current = str.charAt(index);
            if (current < '\u0800') {
                // Precedence makes this (127 - current) >>> 31, which is 1 for chars above 127 and
                // 0 otherwise, so 'é' (233) adds one byte, two in all.
                utf8Length += 127 - current >>> 31;
                index++;
                continue;
            }
            int total = str.length();
            for (; index < total; index++) {
                char next = str.charAt(index);
                if (next < '\u0800') {
                    extra += 127 - next >>> 31;
                } else {
                    // Chars from U+0800 upward take three bytes, two beyond the one already
                    // counted.
                    extra += 2;
                    if ('\ud800' <= next && next <= '\udfff') {
                        // a surrogate must start a valid pair
                        if (Character.codePointAt(str, index) < 65536) {
                            throw new UnpairedSurrogateException(index, total);
                        }
                        // A valid pair skips its low surrogate: its two chars, already counted
                        // once each, plus the 2 extra give the pair's four bytes.
                        index++;
                    }
                }
            }
            utf8Length += extra;
            break;
        }
        // the sum wrapped around past Integer.MAX_VALUE
        if (utf8Length < length) {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + 4294967296L));
        }
        return utf8Length;
    }
}
