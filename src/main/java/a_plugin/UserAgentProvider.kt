/*
 * Uses config.userAgent when it is non-null; otherwise it builds the prefix, "-android", then the
 * app and OS versions via StringUtils.appendAll, closed by ")".
 */
package a_plugin

class UserAgentProvider(
  val config: CoreHttpClientConfig,
  val appInfo: ContextProvider
) {
  
  fun userAgent(): String {
    return config.userAgent ?: buildString {
      append(config.userAgentPrefix)
      append("-")
      append("Android".lowercase())
      StringUtils.appendAll(this@buildString, "/", appInfo.getAppVersion(), " (Android/", appInfo.getOsVersion())
      append(")")
    }
  }
}
