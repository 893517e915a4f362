package a_plugin

/**
 * Only out-of-range indices throw; each malformed, truncated or overlong sequence becomes U+FFFD
 * instead.
 */
abstract class Utf8Decoder {

    companion object {

        /** Decodes UTF-8 bytes in `[beginIndex..endIndex)` to a java string.  */
        @JvmStatic
        fun decodeUtf8(
            beginIndex: Int,
            endIndex: Int,
            bytes: ByteArray
        ): String {
            // The range is half-open; beginIndex == endIndex passes and returns an empty string.
            if (beginIndex < 0 || endIndex > bytes.size || beginIndex > endIndex) {
                throw IndexOutOfBoundsException("size=${bytes.size} beginIndex=$beginIndex endIndex=$endIndex")
            }
            // One byte will become at most one UTF-16 unit.
            val chars = CharArray(endIndex - beginIndex)

            var i = beginIndex
            var codePoint: Int
            var outIndex = 0
            while (i < endIndex) {
                // Bytes are signed, so lead bytes shift to negative values: 110xxxxx shr 5,
                // 1110xxxx shr 4 and 11110xxx shr 3 each give -2.
                val b0 = bytes[i].toInt()
                if (b0 >= 0) {
                    // Bit pattern "0xxxxxxx": The start of an ASCII character.
                    chars[outIndex++] = b0.toChar()
                    i += 1
                    // Copy the following run of ASCII characters.
                    while (i < endIndex) {
                        val next = bytes[i].toInt()
                        if (next < 0) {
                            break
                        }
                        i += 1
                        chars[outIndex++] = next.toChar()
                    }
                } else if ((b0 shr 5) == -2) {
                    // Bit pattern "110xxxxx": First byte of two-byte character.
                    if (endIndex <= i + 1) {
                        // A two-byte lead as the last byte yields one U+FFFD.
                        chars[outIndex++] = '\ufffd'
                        i += 1
                    } else {
                        val b1 = bytes[i + 1].toInt()
                        if ((b1 and 0xc0) == 0x80) {
                            // XOR with 0xf80 cancels the sign-extended high bits and b1's 10
                            // marker; C3 A9 gives 0xE9.
                            codePoint = (b0 shl 6) xor (b1 xor 0xf80)
                            if (codePoint < 0x80) {
                                // The decoded value fits in fewer UTF-8 bytes!
                                chars[outIndex++] = '\ufffd'
                            } else {
                                chars[outIndex++] = codePoint.toChar()
                            }
                            i += 2
                        } else {
                            // Expected a continuation byte that was not present.
                            chars[outIndex++] = '\ufffd'
                            // Advance one byte only, so the non-continuation byte is decoded again
                            // as a new lead.
                            i += 1
                        }
                    }
                } else if ((b0 shr 4) == -2) {
                    // Bit pattern "1110xxxx": First byte of three-byte character.
                    if (endIndex <= i + 2) {
                        // A truncated sequence yields a single U+FFFD and consumes the valid
                        // continuation bytes present, so they add no further replacements.
                        chars[outIndex++] = '\ufffd'
                        // Skip the continuation byte that is present.
                        if (endIndex <= i + 1 || (bytes[i + 1].toInt() and 0xc0) != 0x80) {
                            i += 1
                        } else {
                            i += 2
                        }
                    } else {
                        val b1 = bytes[i + 1].toInt()
                        if ((b1 and 0xc0) == 0x80) {
                            val b2 = bytes[i + 2].toInt()
                            if ((b2 and 0xc0) == 0x80) {
                                // The constant cancels sign extension and marker bits; E2 82 AC
                                // gives 0x20AC.
                                codePoint = (b0 shl 12) xor (b2 xor 0xfffe1f80.toInt() xor (b1 shl 6))
                                // An overlong form such as E0 80 80 decodes to zero and is
                                // replaced.
                                if (codePoint < 0x800) {
                                    // The decoded value fits in fewer UTF-8 bytes!
                                    chars[outIndex++] = '\ufffd'
                                } else if (codePoint in 0xd800..0xdfff) {
                                    // Decoded value is in the UTF-16 surrogate range.
                                    chars[outIndex++] = '\ufffd'
                                } else {
                                    chars[outIndex++] = codePoint.toChar()
                                }
                                i += 3
                            } else {
                                // Expected a continuation byte that was not present.
                                chars[outIndex++] = '\ufffd'
                                // Stop before b2 so it is decoded again as a new lead.
                                i += 2
                            }
                        } else {
                            // Expected a continuation byte that was not present.
                            chars[outIndex++] = '\ufffd'
                            i += 1
                        }
                    }
                } else if ((b0 shr 3) == -2) {
                    // Bit pattern "11110xxx": First byte of four-byte character.
                    if (endIndex <= i + 3) {
                        chars[outIndex++] = '\ufffd'
                        // Skip the continuation bytes that are present.
                        if (endIndex <= i + 1 || (bytes[i + 1].toInt() and 0xc0) != 0x80) {
                            i += 1
                        } else if (endIndex <= i + 2 || (bytes[i + 2].toInt() and 0xc0) != 0x80) {
                            i += 2
                        } else {
                            i += 3
                        }
                    } else {
                        val b1 = bytes[i + 1].toInt()
                        if ((b1 and 0xc0) == 0x80) {
                            val b2 = bytes[i + 2].toInt()
                            if ((b2 and 0xc0) == 0x80) {
                                val b3 = bytes[i + 3].toInt()
                                if ((b3 and 0xc0) == 0x80) {
                                    // F0 9F 98 80 gives 0x1F600.
                                    codePoint = (b0 shl 18) xor (b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12))
                                    if (codePoint > 0x10ffff) {
                                        // Decoded value is higher than the UTF-16 surrogate range.
                                        chars[outIndex++] = '\ufffd'
                                    } else if (codePoint in 0xd800..0xdfff) {
                                        // Decoded value is in the UTF-16 surrogate range.
                                        chars[outIndex++] = '\ufffd'
                                    } else if (codePoint >= 0x10000) {
                                        if (codePoint != 0xfffd) {
                                            // Character is in the Supplementary Planes. Write out a surrogate pair.
                                            chars[outIndex++] = ((codePoint ushr 10) + 0xd7c0).toChar()
                                            chars[outIndex++] = ((codePoint and 0x3ff) + 0xdc00).toChar()
                                        } else {
                                            chars[outIndex++] = '\ufffd'
                                        }
                                    } else {
                                        // Value was too short to fit in fewer UTF-8 bytes!
                                        chars[outIndex++] = '\ufffd'
                                    }
                                    // All four bytes are consumed even when the value is replaced.
                                    i += 4
                                } else {
                                    // Expected a continuation byte that was not present.
                                    chars[outIndex++] = '\ufffd'
                                    i += 3
                                }
                            } else {
                                // Expected a continuation byte that was not present.
                                chars[outIndex++] = '\ufffd'
                                i += 2
                            }
                        } else {
                            // Expected a continuation byte that was not present.
                            chars[outIndex++] = '\ufffd'
                            i += 1
                        }
                    }
                } else {
                    // Bit pattern "10xxxxxx" or "11111xxx": can't be the first byte of a code point.
                    chars[outIndex++] = '\ufffd'
                    // A stray byte is replaced and skipped alone, so decoding resumes at the next
                    // byte.
                    i += 1
                }
            }

            // Multibyte sequences emit fewer chars than bytes, so only the first outIndex chars
            // are used.
            return chars.concatToString(0, outIndex)
        }

    }


}
