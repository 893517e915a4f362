/*
 * Computes one enabled flag at construction by parsing bits from the start of a header buffer.
 * That flag then decides whether a header string gets a fixed cookie assignment as a prefix, and
 * it is bundled with search results and their view model. The properties can abort parsing with
 * ParseException2 at several points.
 */
package a_plugin

import java.nio.ByteBuffer

class CookieSearchMapper(
    @JvmField val enabled: Boolean,
) : Transformer<String, String>,
    BiTransformer<List<CookieScreenExperience>, CollectionViewModel, Triple<Boolean, List<CookieScreenExperience>, CollectionViewModel>> {

    @Throws(ParseException2::class)
    constructor(properties: ParamSetConfig, code: SizedBuffer) : this(enabledFrom(properties, code))

    /**
     * When enabled, header abc becomes the fixed prefix followed by abc; when disabled, the header
     * is returned unchanged.
     */
    override fun apply(header: String): String =
        header.let { if (enabled) "nwotcookie2024=$it" else it }

    /**
     * Return a [Triple] of [enabled], the recipe search result and the customer recipe search view model
     */
    override fun apply(
        recipeSearchResult: List<CookieScreenExperience>,
        customerRecipeSearchViewModel: CollectionViewModel,
    ): Triple<Boolean, List<CookieScreenExperience>, CollectionViewModel> = Triple(
        /* first = */ enabled,
        /* second = */ recipeSearchResult,
        /* third = */ customerRecipeSearchViewModel,
    )

    companion object {
        @Throws(ParseException2::class)
        private fun enabledFrom(
            properties: ParamSetConfig,
            code: SizedBuffer,
        ): Boolean {
            val bytes: ByteBuffer = code.data
            val numHeaderBytes = code.size
            // Only sizes 6 and 3 pass, yet the copy below takes at most 4 bytes, so parsing sees
            // at most 32 bits.
            Checks.checkArgument(numHeaderBytes == 6 || numHeaderBytes == 3)

            val numBytesToCopy = Math.min(4, bytes.remaining())
            val headerBytes = ByteArray(numBytesToCopy)

            // Use a read-only copy of the byte buffer so old copies don't impact the
            // position of the original buffer.
            bytes.asReadOnlyBuffer().get(headerBytes)
            val headerReader = BitReader(headerBytes)

            if (properties.forbidHeader) throw ParseException2()
            // A set first bit means disabled, before any mode bits are read.
            if (headerReader.readFlag()) return false

            val mode: Int = headerReader.readBits(2)
            val hasProperties = headerReader.readFlag()

            if (properties.forbidSecond) throw ParseException2()
            // It's already enabled disregard the rest
            if (!hasProperties) return true

            // Modes 1 and 2 read this flag from the header; modes 0 and 3 treat it as set.
            val hasLength72 = if (mode != 3 && mode != 0) headerReader.readFlag() else true

            headerReader.skipFlag()
            if (!properties.requireMarker) throw ParseException2()
            if (headerReader.readFlag()) {
                if (!properties.allowExtension) throw ParseException2()
                headerReader.skipFlag()
            }

            if (properties.forbidTail) throw ParseException2()
            if (mode != 3) {
                headerReader.skipFlag()
            }
            headerReader.skipBits(properties.bitCount)
            // Only mode 1 can reach this skip, because mode 3 always has hasLength72 set.
            if (mode != 2 && mode != 0 && !hasLength72) {
                headerReader.skipBits(3)
            }
            // Modes 1 and 2 read a final byte and are enabled when it is nonzero; modes 0 and 3
            // substitute 255, so they always come out enabled.
            return (if (mode != 3 && mode != 0) headerReader.readBits(8) else 255) != 0
        }
    }
}
