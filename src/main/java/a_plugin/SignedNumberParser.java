/*
 * A number parser that turns a successful parse into a failure when it ends short of, or past, the
 * allowed digit count, allowing one extra position for a leading sign.
 */
package a_plugin;

public final class SignedNumberParser extends NumberParser {
    public SignedNumberParser(FieldType fieldType, int i, boolean z, int i2) {
        super(fieldType, i, z, i2);
    }

    @Override
    public final int parseInto(ParseState state, CharSequence charSequence, int i) {
        int d = super.parseInto(state, charSequence, i);
        if (d >= 0) {
            // A parse ending exactly maxParsedDigits after the start returns at once; otherwise a
            // sign pushes the limit one further. For example, with start 3, max 2 and input
            // starting with '-', an end of 6 is kept, 4 gives ~4 and 7 gives ~7.
            int i2 = this.maxParsedDigits + i;
            if (d != i2) {
                if (this.signed) {
                    char charAt = charSequence.charAt(i);
                    if (charAt == '-' || charAt == '+') {
                        i2++;
                    }
                }
                if (d > i2) {
                    // Overlong parses report a failure at one past the limit; the complement marks
                    // the result as an error position.
                    return ~(i2 + 1);
                }
                if (d < i2) {
                    return ~d;
                }
                return d;
            }
        }
        return d;
    }
}
