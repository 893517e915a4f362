/*
 * Immutable holder for a response's status code, timings, headers, optional body and an extra
 * delegate object, compared and hashed field by field.
 */
package a_plugin

/**
 * Every parameter has a default, so NetworkResponse() gives status 200, zero timestamps, empty
 * headers and a null body and delegate.
 */
class NetworkResponse(
    statusCode: Int = 200,
    requestMillis: Long= 0L,
    responseMillis:Long = 0L,
    headers: NetworkHeaders= NetworkHeaders.EMPTY,
    body: NetworkResponseBody? = null,
    delegate: Any? = null,
) {

    @JvmField
    val statusCode: Int = statusCode

    @JvmField
    val requestMillis: Long = requestMillis

    @JvmField
    val responseMillis: Long = responseMillis

    @JvmField
    val headers: NetworkHeaders = headers

    @JvmField
    val body: NetworkResponseBody? = body

    @JvmField val delegate: Any? = delegate

    /**
     * All six fields count, delegate included, so two responses that differ only in delegate are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkResponse) return false

        if (statusCode != other.statusCode) return false
        if (requestMillis != other.requestMillis) return false
        if (responseMillis != other.responseMillis) return false
        if (headers != other.headers) return false
        if (body != other.body) return false
        if (delegate != other.delegate) return false

        return true
    }

    /**
     * Folds the same six fields as equals with multiplier 31, and a null body or delegate adds 0,
     * so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = statusCode
        result = 31 * result + requestMillis.hashCode()
        result = 31 * result + responseMillis.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (delegate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The status code prints under the label code, not statusCode.
        return "NetworkResponse(" +
                "code=$statusCode, " +
                "requestMillis=$requestMillis, " +
                "responseMillis=$responseMillis, " +
                "headers=$headers, " +
                "body=$body, " +
                "delegate=$delegate)"
    }

}
