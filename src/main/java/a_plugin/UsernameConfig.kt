/*
 * Username settings: an EmailType and an optional display prefix defaulting to null.
 */
package a_plugin

data class UsernameConfig(
    val usernameType: EmailType,
    val usernameDisplayPrefix: String? = null,
)
