/*
 * Holds an access token and a web session token together.
 */
package a_plugin

public data class UserTokens(
  public val accessToken: String,
  public val webSessionToken: String
)
