/*
 * Holds a TokenRefreshRepository and has no behaviour of its own.
 */
package a_plugin

class TokenRefreshHandler(val tokenRefreshRepository: TokenRefreshRepository)
