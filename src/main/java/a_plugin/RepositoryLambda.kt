package a_plugin

import com.evromex.android.foundation.data.home.RootHomeDto
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Steps of the home repositories, by [kind]. Kind 2: from whether an alternative home document
 * URL is set, the root home document, fetched at that URL or else at the environment's base URL
 * plus "/.well-known/mobile-home".
 */
class RepositoryLambda(val owner: Any, val kind: Int) : Function<Any, SingleSource<Any>> {
    override fun apply(input: Any): SingleSource<Any> = when (kind) {
        else -> {
            val repository = owner as EnvironmentApiClient
            val settings = repository.environmentRepository
            val url = if (input as Boolean) {
                settings.loadAlternativeHomeDocumentUrl()
            } else {
                settings.loadBaseUrl().map { it + "/.well-known/mobile-home" }
            }
            url.flatMap<RootHomeDto> { repository.api.fetchRootHome(it) }.map { it }
        }
    }
}
