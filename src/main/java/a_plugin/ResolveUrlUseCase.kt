package a_plugin

import io.reactivex.rxjava3.core.Single

/**
 * The URL of a text action ("home.lib:key", e.g. "profile.profile:my-devices-page-mobile"): the
 * link "lib:key" of the server's home document "home", its {name} placeholders and {?a,b} query
 * filled from [params]. A link that cannot be resolved fails with [java.io.IOException].
 */
class ResolveUrlUseCase(private val requestClient: RequestClient) {

    fun resolve(linkIdentifier: String, params: Map<String, Any>): Single<String> = Single.fromCallable {
        val values = params.mapValues { it.value.toString() }
        requestClient.url(linkIdentifier, values, values)
    }
}
