package a_plugin

/**
 * The User-Agent header value the app sends, bound in Koin under "user agent evromex app".
 */
data class UserAgent(val value: String)
