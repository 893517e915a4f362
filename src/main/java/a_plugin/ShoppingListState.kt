package a_plugin

/**
 * The tokens of the stored session, as TokenStorage loads them: when the access token expires
 * (epoch milliseconds), the optional session token, and how the account signed in.
 */
data class ShoppingListState(
    val accessToken: String,
    val refreshToken: String,
    val expiresAt: Long,
    val sessionToken: String?,
    val loginType: AuthFlowType,
)
