/*
 * Measures, writes and validates UTF-8 for Java strings and byte arrays. encodedLength gives the
 * byte count that encodeUtf8 writes for the same string, so a caller can size the array first.
 * encodeUtf8 then fills a caller-owned array and returns the end position. isWellFormed checks a
 * byte range and passes a sequence cut off at the limit to partialCodePoint. An unpaired surrogate
 * throws UnpairedSurrogateException in both the measuring and the writing path.
 */
package a_plugin;

public abstract class Utf8Codec {
    public static final int FLAGS;

    /**
     * Starts from one byte per UTF-16 char and adds the extras: one for each char from 128 to
     * 2047, two for each char from 2048 up, and two for a surrogate pair, whose two chars already
     * count two, giving four. Example: "é€" is 2 chars; é (233) adds 1 and € (8364) adds 2, so the
     * result is 5.
     */
    public static int encodedLength(String str) {
        int extraBytes = 0;
        int utf16Length = str.length();
        int index = 0;
        while (index < utf16Length && str.charAt(index) < 128) {
            index++;
        }
        int utf8Length = utf16Length;
        while (index < utf16Length) {
            char c = str.charAt(index);
            if (c < 2048) {
                // (127 - c) >>> 31 is 1 when c is above 127 and 0 otherwise, which adds the second
                // byte of a two-byte sequence without a branch.
                utf8Length += (127 - c) >>> 31;
                index++;
            } else {
                // Once a char at or above 2048 appears, this inner loop runs to the end of the
                // string, so the outer loop ends right after it.
                int length = str.length();
                while (index < length) {
                    char next = str.charAt(index);
                    if (next < 2048) {
                        extraBytes += (127 - next) >>> 31;
                    } else {
                        extraBytes += 2;
                        if (55296 <= next && next <= 57343) {
                            // A high surrogate followed by its low surrogate yields a code point
                            // of 65536 or more; anything lower means the surrogate is unpaired.
                            // The index++ below skips the low surrogate, whose base byte is
                            // already counted.
                            int codePoint = Character.codePointAt(str, index);
                            if (codePoint < 65536) {
                                throw new UnpairedSurrogateException(index, length);
                            }
                            index++;
                        }
                    }
                    index++;
                }
                utf8Length += extraBytes;
            }
        }
        // A total past Integer.MAX_VALUE wraps; the code treats a result below the char count as
        // that wrap and adds 2^32 to report the unwrapped length.
        if (utf8Length >= utf16Length) {
            return utf8Length;
        }
        long overflowed = utf8Length + 4294967296L;
        StringBuilder sb = new StringBuilder(String.valueOf(overflowed).length() + 34);
        sb.append("UTF-8 length does not fit in int: ");
        sb.append(overflowed);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Writes into out from offset up to offset + maxBytes and returns the index just past the last
     * byte written, not a count. Running out of room throws ArrayIndexOutOfBoundsException naming
     * the char and position, and leaves out partly written.
     */
    public static int encodeUtf8(String str, byte[] out, int offset, int maxBytes) {
        int asciiIndex;
        int ascii;
        int length = str.length();
        int index = 0;
        int limit = offset + maxBytes;
        // ASCII fast path: copies one byte per char while room remains.
        while (index < length && (asciiIndex = index + offset) < limit && (ascii = str.charAt(index)) < 128) {
            out[asciiIndex] = (byte) ascii;
            index++;
        }
        // All-ASCII input ends here with offset + length.
        if (index == length) {
            return offset + length;
        }
        int pos = offset + index;
        while (index < length) {
            char c = str.charAt(index);
            if (c < 128 && pos < limit) {
                out[pos] = (byte) c;
                pos++;
            } else if (c < 2048 && pos <= limit - 2) {
                int second = pos + 1;
                // The byte cast keeps only the low eight bits, so 960 here and 480 below supply
                // the two- and three-byte lead patterns; é (233) becomes the bytes C3 A9.
                out[pos] = (byte) ((c >>> 6) | 960);
                out[second] = (byte) ((c & 63) | 128);
                pos = second + 1;
            } else {
                if ((c < 55296 || 57343 < c) && pos <= limit - 3) {
                    int second = pos + 1;
                    out[pos] = (byte) ((c >>> 12) | 480);
                    int third = second + 1;
                    out[second] = (byte) (((c >>> 6) & 63) | 128);
                    pos = third + 1;
                    out[third] = (byte) ((c & 63) | 128);
                } else if (pos <= limit - 4) {
                    int nextIndex = index + 1;
                    if (nextIndex != str.length()) {
                        char low = str.charAt(nextIndex);
                        if (Character.isSurrogatePair(c, low)) {
                            int codePoint = Character.toCodePoint(c, low);
                            int second = pos + 1;
                            out[pos] = (byte) ((codePoint >>> 18) | 240);
                            int third = second + 1;
                            out[second] = (byte) (((codePoint >>> 12) & 63) | 128);
                            int fourth = third + 1;
                            out[third] = (byte) (((codePoint >>> 6) & 63) | 128);
                            pos = fourth + 1;
                            out[fourth] = (byte) ((codePoint & 63) | 128);
                            // A pair consumes two chars, so index skips the low surrogate and
                            // continue bypasses the index++ at the bottom of the loop.
                            index = nextIndex + 1;
                            continue;
                        } else {
                            index = nextIndex;
                        }
                    }
                    throw new UnpairedSurrogateException(index - 1, length);
                } else {
                    // Out of room: an unpaired surrogate is still reported as such before the
                    // out-of-room error.
                    if (55296 <= c && c <= 57343) {
                        int nextIndex = index + 1;
                        if (nextIndex == str.length() || !Character.isSurrogatePair(c, str.charAt(nextIndex))) {
                            throw new UnpairedSurrogateException(index, length);
                        }
                    }
                    StringBuilder sb = new StringBuilder(String.valueOf(c).length() + 25 + String.valueOf(pos).length());
                    sb.append("Failed writing ");
                    sb.append(c);
                    sb.append(" at index ");
                    sb.append(pos);
                    throw new ArrayIndexOutOfBoundsException(sb.toString());
                }
            }
            index++;
        }
        return pos;
    }

    /**
     * Checks bytes from index up to limit, exclusive, reading signed lead bytes: below -32 is a
     * two-byte lead or a stray continuation byte, below -16 a three-byte lead, and anything higher
     * a four-byte lead.
     */
    public static boolean isWellFormed(int index, int limit, byte[] bytes) {
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        if (index >= limit) {
            return true;
        }
        while (index < limit) {
            int next = index + 1;
            byte first = bytes[index];
            if (first < 0) {
                if (first < -32) {
                    if (next >= limit) {
                        return false;
                    }
                    // The bound -62 rejects continuation bytes used as a lead and the two overlong
                    // two-byte leads; a continuation byte is at most -65.
                    if (first >= -62) {
                        int after = next + 1;
                        if (bytes[next] <= -65) {
                            index = after;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else if (first < -16) {
                    // Fewer than three bytes remain from the lead. partialCodePoint never returns
                    // 0 for a lead byte, so a sequence cut off at the limit makes the result
                    // false.
                    if (next >= limit - 1) {
                        return partialCodePoint(next, limit, bytes) == 0;
                    }
                    int third = index + 2;
                    byte second = bytes[next];
                    // Besides the continuation checks, lead -32 with a second byte below -96 is
                    // overlong, and lead -19 with a second byte at or above -96 would encode a
                    // surrogate.
                    if (second > -65 || ((first == -32 && second < -96) || ((first == -19 && second >= -96) || bytes[third] > -65))) {
                        return false;
                    }
                    index = third + 1;
                } else {
                    if (next >= limit - 2) {
                        return partialCodePoint(next, limit, bytes) == 0;
                    }
                    int third = index + 2;
                    int second = bytes[next];
                    // One shifted sum tests the lead and the second byte together: lead -16 needs
                    // a second byte of at least -112 (not overlong), lead -12 needs at most -113
                    // (not above U+10FFFF), and any higher lead fails.
                    if (second <= -65 && (((first << 28) + (second + 112)) >> 30) == 0) {
                        int fourth = index + 3;
                        if (bytes[third] <= -65) {
                            if (bytes[fourth] <= -65) {
                                index = index + 4;
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            } else {
                index = next;
            }
        }
        return true;
    }

    /**
     * index is the position just after the lead byte, and remaining counts the bytes after it up
     * to limit; the callers shown pass at most two. Returns -1 when the lead is above -12 or a
     * following byte is not a continuation byte, and otherwise xors the bytes together with shifts
     * of 8 and 16.
     */
    public static int partialCodePoint(int index, int limit, byte[] bytes) {
        int remaining = limit - index;
        byte first = bytes[index - 1];
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining == 2) {
                    byte second = bytes[index];
                    byte third = bytes[index + 1];
                    if (first > -12 || second > -65 || third > -65) {
                        return -1;
                    }
                    return first ^ (second << 8) ^ (third << 16);
                }
                throw new AssertionError();
            }
            byte second = bytes[index];
            if (first > -12 || second > -65) {
                return -1;
            }
            return first ^ (second << 8);
        } else if (first <= -12) {
            return first;
        } else {
            return -1;
        }
    }

    static {
        FLAGS = 0;
        if (FeatureFlags2.fastPathEnabled && FeatureFlags2.fastPathAvailable) {
            int defaultValue = Defaults7.value;
        }
    }
}
