/*
 * Request2 that pairs a URL with POST body bytes. Equality, hashing and toString use the array's
 * content, not its identity.
 */
package a_plugin

class PostUrl(val url: String, val postData: ByteArray) : Request2 {
    override fun toString(): String = "PostUrl(url=$url, postData=${postData.contentToString()})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostUrl) return false

        if (url != other.url) return false
        if (!postData.contentEquals(other.postData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + postData.contentHashCode()
        return result
    }
}
