package a_plugin

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking
import java.io.IOException

/**
 * The URL of a text action ("home.lib:key", e.g. "profile.profile:my-devices-page-mobile"): the
 * link "lib:key" of the server's home document "home", its {name} placeholders and {?a,b} query
 * filled from [params]. A link that cannot be resolved fails with [IOException].
 */
class ResolveUrlUseCase(private val requestClient: RequestClient) {

    fun resolve(linkIdentifier: String, params: Map<String, Any>): SingleResult<String> = Single.fromCallable {
        val values = params.mapValues { it.value.toString() }
        when (val outcome = runBlocking { requestClient.request(linkIdentifier, values, values) { Outcome.Success(it) } }) {
            is Outcome.Success -> outcome.value
            is Outcome.Failure -> throw IOException("$linkIdentifier: $outcome")
        }
    }
}
