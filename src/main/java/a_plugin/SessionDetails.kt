/*
 * Carries a session identifier as a single-field data class.
 */
package a_plugin

data class SessionDetails(val sessionId: String)
