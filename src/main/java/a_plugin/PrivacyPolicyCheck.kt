package a_plugin

import android.os.Parcelable
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxMaybe
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The action data of ACTION_START_PRIVACY_POLICY: whether the policy was updated, and the ETag of the version shown. */
@Parcelize
data class PrivacyPolicyArguments(val isUpdate: Boolean, val eTag: String) : Parcelable

/**
 * Whether the privacy policy changed since the user accepted it: the page the server's home document names under
 * "mobile-config:privacy-policy" (a name chosen here: the tree names none) answers with an ETag other than the
 * accepted one stored under [KEY_ACCEPTED_ETAG]; emits that ETag, else nothing (no link, no update).
 */
class CheckPrivacyPolicyUpdatedUseCase(
    private val httpClient: HttpClient,
    private val serverConfig: () -> ServerConfig,
    private val localizationService: LocalizationService,
    private val keyValueRepository: KeyValueRepository,
) {
    fun check(): Maybe<String> = rxMaybe(Dispatchers.IO) {
        val homeUrl = localizationService.countryBaseUrl(serverConfig().baseUrl) + "/.well-known/mobile-home"
        val links = Json.parseToJsonElement(httpClient.get(homeUrl).bodyAsText()).jsonObject["_links"]?.jsonObject
        links?.get("mobile-config:privacy-policy")?.jsonObject?.get("href")?.jsonPrimitive?.content
            ?.let { httpClient.get(it).headers[HttpHeaders.ETag] }
            ?.takeIf { it != keyValueRepository.getValue(KEY_ACCEPTED_ETAG, "") }
    }

    companion object {
        const val KEY_ACCEPTED_ETAG = "accepted privacy policy etag"
    }
}
