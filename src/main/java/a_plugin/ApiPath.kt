package a_plugin

/**
 * ApiPath is a simple class that contains a homeDocKey and an ApiLinkKey.
 * A string following the <homeDocKey:ApiLinkKey> pattern can be parsed
 * into an ApiPath.
 *
 * For example, the follow string contains home doc root kay "sub-home-doc"
 * and the and ApiLinkKey "current-cook-let"
 *
 * "sub-home-doc:current-cook-let"
 */
data class ApiPath(
    val subHomeDocKey: String,
    val apiLinkKey: String
) {
    companion object ApiPathParser {
        fun parse(path: String): ApiPath {
            val splitter = path.indexOf(':')
            // Rejects a missing colon (-1), a leading colon (0) and a trailing colon, so both keys
            // are non-empty.
            if (splitter <= 0 || splitter == path.lastIndex) {
                throw IllegalArgumentException("Invalid ApiPath: $path\n Expected format: homeDocKey:apiLinkKey")
            }
            return ApiPath(
                subHomeDocKey = path.take(splitter),
                apiLinkKey = path.substring(splitter + 1)
            )
        }
    }
}
