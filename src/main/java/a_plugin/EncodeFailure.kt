/*
 * Data value pairing a route key and optional route type with its Throwable cause.
 */
package a_plugin

data class EncodeFailure(
    val routeKey: String,
    val routeType: String?,
    override val cause: Throwable,
) : BackStackKey
