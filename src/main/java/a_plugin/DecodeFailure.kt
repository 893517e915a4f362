/*
 * Wraps a route key, an optional route type and a Throwable cause as a back stack key, with
 * equality and hashing over all three fields.
 */
package a_plugin

class DecodeFailure(
    val routeKey: String,
    val routeType: String?,
    override val cause: Throwable
) : BackStackKey {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DecodeFailure) return false

        if (routeKey != other.routeKey) return false
        if (routeType != other.routeType) return false
        if (cause != other.cause) return false

        return true
    }

    override fun hashCode(): Int {
        var result = routeKey.hashCode()
        // A null route type hashes as 0, and the factor 31 mixes the three field hashes in a fixed
        // order.
        result = 31 * result + (routeType?.hashCode() ?: 0)
        result = 31 * result + cause.hashCode()
        return result
    }

    override fun toString(): String =
        "DecodeFailure(routeKey=$routeKey, routeType=$routeType, cause=$cause)"
}
