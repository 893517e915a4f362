/*
 * Value type of six nullable user profile strings, compared by value.
 */
package a_plugin

data class UserInfo(
    val email: String?,
    val familyName: String?,
    val givenName: String?,
    val dcid: String?,
    val roles: String?,
    val countryOfResidence: String?
)
