/*
 * Immutable result carrying an image, whether it was sampled, and its data source, with value
 * equality over those three fields.
 */
package a_plugin

internal class ImageFetchResult(
    val image: Image3,
    val isSampled: Boolean,
    val dataSource: DataSource,
) : gi4 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageFetchResult) return false

        if (image != other.image) return false
        if (isSampled != other.isSampled) return false
        if (dataSource != other.dataSource) return false

        return true
    }

    /**
     * Combines the same three fields equals compares, with the usual 31 multiplier, so equal
     * results hash alike.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + dataSource.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageFetchResult(image=$image, isSampled=$isSampled, dataSource=$dataSource)"
    }
}
