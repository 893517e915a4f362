/*
 * Decodes base64 text into a caller-supplied byte array, using an alphabet that must hold exactly
 * 64 characters and '=' as padding. decodeInto strips the padding and rejects a remaining length
 * that the config marks invalid for its chunk size. It then turns each group of up to four
 * characters into up to three bytes and returns how many bytes it wrote.
 */
package a_plugin;

public final class Base64Decoder extends PaddedEncoding
{
    public Base64Decoder(final String s, final String s2) {
        super(new EncodingConfig(s, s2.toCharArray()), Character.valueOf('='));
        ChangedBits.checkArgument(this.config.alphabet.length == 64);
    }

    public final int decodeInto(final byte[] array, final CharSequence charSequence) throws DecodingException {
        final CharSequence stripPadding = stripPadding(charSequence);
        // The caller must size the array for the decoded output, because the loop below writes
        // without checking bounds.
        if (!this.config.validPadding[stripPadding.length() % this.config.charsPerChunk]) {
            throw new DecodingException("Invalid input length " + stripPadding.length());
        }
        int i = 0;
        int n = 0;
        while (i < stripPadding.length()) {
            final int n2 = i + 2;
            // Packs the first two 6-bit values into bits 23 to 12 of a 24-bit group, so any group
            // of at least two characters yields its first byte from bits 23 to 16.
            final int n3 = this.config.decodeChar(stripPadding.charAt(i)) << 18 | this.config.decodeChar(stripPadding.charAt(i + 1)) << 12;
            final int n4 = n + 1;
            array[n] = (byte)(n3 >>> 16);
            // Two characters give 1 byte, three give 2 and four give 3; for example, 6 characters
            // left after stripping give 3 + 1 = 4 bytes.
            if (n2 < stripPadding.length()) {
                final int n5 = i + 3;
                final int n6 = n3 | this.config.decodeChar(stripPadding.charAt(n2)) << 6;
                int n7 = n4 + 1;
                array[n4] = (byte)(n6 >>> 8 & 0xFF);
                if (n5 < stripPadding.length()) {
                    i += 4;
                    array[n7] = (byte)((n6 | this.config.decodeChar(stripPadding.charAt(n5))) & 0xFF);
                    ++n7;
                }
                else {
                    i = n5;
                }
                n = n7;
            }
            else {
                n = n4;
                i = n2;
            }
        }
        return n;
    }
}
