/*
 * Serializable pair of domain and screen that also exposes the two joined as route.
 */
package a_plugin

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class PluginRouteKey(
    val domain: String,
    val screen: String
) {
    /**
     * Not serialized; it is rebuilt on construction, so domain "goals" and screen "home" give
     * "goals:home".
     */
    @Transient
    val route: String = "$domain:$screen"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginRouteKey) return false
        if (domain != other.domain) return false
        if (screen != other.screen) return false
        return true
    }

    override fun hashCode(): Int {
        return screen.hashCode() + domain.hashCode() * 31
    }

    override fun toString(): String {
        return "PluginRouteKey(domain=$domain, screen=$screen)"
    }
}
