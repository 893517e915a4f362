/*
 * Immutable request value with url, method, headers and extras. The body is never stored, so
 * equality, hashing and text ignore it.
 */
package a_plugin

/**
 * Network request
 */
public class NetworkRequest2(
    val url: String,
    val method: String = "GET",
    val headers: NetworkHeaders = NetworkHeaders.EMPTY,
    // The body is accepted but not kept; it always reads as null.
    body: NetworkRequestBody? = null,
    val extras: Extras = Extras.EMPTY
) {
    /**
     * Hidden from source, this keeps the four-argument signature and delegates with Extras.EMPTY.
     */
    @Deprecated("Kept for binary compatibility.", level = DeprecationLevel.HIDDEN)
    constructor(
        url: String,
        method: String = "GET",
        headers: NetworkHeaders = NetworkHeaders.EMPTY,
        body: NetworkRequestBody? = null
    ) : this(url, method, headers, body, Extras.EMPTY)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkRequest2) return false
        if (url != other.url) return false
        if (method != other.method) return false
        if (headers != other.headers) return false
        if (extras != other.extras) return false
        return true
    }

    /**
     * Uses the same fields as equals, so equal requests hash alike.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = result * 31 + method.hashCode()
        result = result * 31 + headers.hashCode()
        // The slot multiplies with no term added, leaving a body contribution of zero.
        result = result * 31
        result = result * 31 + extras.hashCode()
        return result
    }

    /**
     * Always prints body=null.
     */
    override fun toString(): String =
        "NetworkRequest(url=$url, method=$method, headers=$headers, body=null, extras=$extras)"
}
