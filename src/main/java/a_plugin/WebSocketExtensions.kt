/*
 * Value holder for per-message deflate settings of client and server, plus an unknownValues flag,
 * all off or null by default.
 */
package a_plugin

data class WebSocketExtensions(
    public val perMessageDeflate: Boolean = false,

    public val clientMaxWindowBits: Int? = null,
    public val clientNoContextTakeover: Boolean = false,

    public val serverMaxWindowBits: Int? = null,
    public val serverNoContextTakeover: Boolean = false,

    public val unknownValues: Boolean = false,
) {
    /**
     * An empty companion gives extension functions a place to attach as WebSocketExtensions
     * members.
     */
    companion object
}
