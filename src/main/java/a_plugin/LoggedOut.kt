/*
 * Logged-out authentication state: one stateless instance with data-object equality.
 */
package a_plugin

data object LoggedOut : AuthState()
