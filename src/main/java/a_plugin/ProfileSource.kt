package a_plugin

import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/**
 * The signed-in user's profile on the app's server: the resource at the profile area's
 * "profile:api-user" link.
 */
class ProfileSource(private val requestClient: RequestClient) {

    /** The user's login name (the e-mail address the account is registered with). */
    fun loadUserName(): Single<String> = Single.fromCallable {
        val user = JSONObject(requestClient.send(requestClient.url("profile:api-user")))
        (user.opt("email") as? String).orEmpty().ifEmpty { throw IllegalStateException("the profile holds no e-mail address") }
    }

    /** The user's profile country ("countryCode"; empty while the profile holds none). */
    fun observeProfile(): Single<Localization> = Single.fromCallable {
        val user = JSONObject(requestClient.send(requestClient.url("profile:api-user")))
        Localization(countryCode = user.optString("countryCode"), languageCode = user.optString("languageCode"))
    }
}
