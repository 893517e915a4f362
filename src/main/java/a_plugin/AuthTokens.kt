package a_plugin

/**
 * The tokens of a signed-in account and when the access token expires (epoch milliseconds).
 */
data class AuthTokens(
    val accessToken: String,
    val idToken: String,
    val expiresAtMillis: Long,
    val refreshToken: String,
    val accountType: AuthFlowType,
) {
    /** The empty tokens an account starts with hold no access token and are not valid. */
    fun isValid(): Boolean = accessToken.isNotEmpty()

    /** A session holds both tokens; the empty tokens of a logged-out account hold neither. */
    fun isLoggedIn(): Boolean = isValid() && refreshToken.isNotEmpty()
}

/** How the account signed in: with user name and password, or through the browser's code grant. */
enum class AuthFlowType { RESOURCE_OWNER, CODE_GRANT }
