/*
 * Pairs a CachedImage with extras kept through toImmutableMap. Equality and hash use both, so two
 * values are equal only when their images and extras are equal.
 */
package a_plugin

class ImageValue @JvmOverloads constructor(
    val image: CachedImage,
    extras: Map<String, Any> = emptyMap(),
) {
    val extras: Map<String, Any> = extras.toImmutableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageValue && image == other.image && extras == other.extras
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        // Combines the two hashes with the usual 31 multiplier, matching the fields that equals
        // compares.
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String = "Value(image=$image, extras=$extras)"
}
