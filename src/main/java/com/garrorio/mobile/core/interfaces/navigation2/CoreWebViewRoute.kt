/*
 * Describes a web view route as serializable data whose route key is always core/webview. The
 * companion object acts as its RouteDefinition and can also build a route from a map of strings.
 * That parse needs a url, decodes headers from JSON and reads the toolbar flag, and it returns
 * null instead of a partial route whenever one of these fails.
 */
package com.garrorio.mobile.core.interfaces.navigation2

import a_plugin.CoreWebViewHeader
import a_plugin.PluginRouteKey
import a_plugin.Route3
import a_plugin.RouteDefinition

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
public data class CoreWebViewRoute(
  public val url: String,
  public val title: String? = null,
  public val headers: List<CoreWebViewHeader> = emptyList(),
  public val userAgent: String? = null,
  public val isToolbarVisible: Boolean = false,
) : Route3 {
  public override val routeKey: PluginRouteKey = DEFAULT_ROUTE_KEY

  /**
   * Being the companion, this definition can be reached through the class name itself.
   */
  public companion object Definition : RouteDefinition<CoreWebViewRoute> {
    public val DEFAULT_ROUTE_KEY: PluginRouteKey = PluginRouteKey("core", "webview")

    public override val routeKey: PluginRouteKey
      get() = DEFAULT_ROUTE_KEY

    public override val routeType: KClass<CoreWebViewRoute>
      get() = CoreWebViewRoute::class

    public override val serializer: KSerializer<CoreWebViewRoute>
      get() = serializer()

    public override fun routeFromString(context: Map<String, String>): CoreWebViewRoute? {
      val url = context["url"] ?: return null
      val headers = context["headers"]
      val routeHeaders =
          if (headers.isNullOrBlank()) emptyList()
          else
              runCatching {
                    // A decoding failure turns into null through getOrNull, and the elvis then
                    // makes the whole parse return null rather than keeping the route with no
                    // headers.
                    Json.decodeFromString<List<CoreWebViewHeader>>(headers)
                  }
                  .getOrNull() ?: return null
      // A missing or blank flag means a hidden toolbar; any other value than true/false is rejected.
      val isToolbarVisible =
          context["isToolbarVisible"]
              .let {
                return@let when {
                  it.isNullOrBlank() -> false
                  // The match ignores case, so "True" gives true, while a value such as "yes"
                  // gives null and the parse returns null.
                  it.equals(true.toString(), ignoreCase = true) -> true
                  it.equals(false.toString(), ignoreCase = true) -> false
                  else -> null
                }
              }
              ?: return null
      // title and userAgent are taken as they are, and either one is null when its key is missing.
      return CoreWebViewRoute(
        url = url,
        title = context["title"],
        headers = routeHeaders,
        userAgent = context["userAgent"],
        isToolbarVisible = isToolbarVisible,
      )
    }
  }
}
