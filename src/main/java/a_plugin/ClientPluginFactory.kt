/*
 * Builds a Ktor client plugin named CoreHttpObservability and hands its setup to PluginSetupLambda
 * with this factory and selector 6. The companion keys name three per-call values: a call context,
 * the request builder and an authorization flag.
 */
package a_plugin

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.AttributeKey

class ClientPluginFactory(
    val manager: PluginState
) {

    /**
     * The plugin is created once, when the factory is constructed, and the setup reaches manager
     * through the factory it is given.
     */
    val plugin: ClientPlugin<Unit> = createClientPlugin("CoreHttpObservability", PluginSetupLambda(this, 6))

    companion object {
        val CallContextKey = AttributeKey<HttpCallContext>("CoreHttpCallContext")

        val RequestBuilderKey = AttributeKey<HttpRequestBuilder>(name = "CoreHttpRequestBuilder")
        val AuthorizedKey = AttributeKey<Boolean>(name = "IsAuthorized")
    }
}
