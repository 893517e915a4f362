package a_plugin

/**
 * A media (MIME) type, identified by its textual representation such as "text/plain".
 */
class MediaType(
    val representation: String,
) {
    companion object {
        @JvmField
        val TEXT_ANY = MediaType("text/*")

        @JvmField
        val ANY: MediaType

        init {
            MediaType("text/plain")
            MediaType("text/html")
            MediaType("image/*")
            ANY = MediaType("*/*")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaType) return false

        // Comparison is case-sensitive, so text/plain and Text/Plain are not equal.
        return representation == other.representation
    }

    override fun hashCode(): Int = representation.hashCode()

    override fun toString(): String = "MediaType(representation='$representation')"
}
