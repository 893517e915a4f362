package a_plugin

import com.evromex.android.foundation.data.home.profile.ResetPasswordRequestDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.io.IOException

/**
 * Password reset: asks the server (the profile area's "profile:password-reset" link) to send the
 * user a link to set a new password. The pending legal agreement update: the page the profile
 * area's home document links as "profile:legal-agreement-updates" (ProfileHomeLinksDto.legalUpdate).
 */
class ProfileRepository2(private val requestClient: RequestClient) {

    fun resetPassword(request: ResetPasswordRequestDto): Completable = Completable.fromAction {
        val body = JSONObject().put("email", request.userName).toString()
        // The fixed cookie header ResetPasswordApi sends with each reset request.
        requestClient.send(requestClient.url("profile:password-reset"), body, mapOf("Cookie" to "vrkPreAccessGranted=true"))
    }

    /**
     * The legal update page's URL; "" when the profile home document names none (no update pending). The home documents
     * are read again, as the link comes and goes with the account's state (an update published, or accepted meanwhile).
     */
    fun loadLegalUpdateUrl(): Single<String> = Single.fromCallable {
        (requestClient as RequestClientImpl).forgetHomeDocuments()
        when (val outcome = runBlocking { requestClient.request("profile:legal-agreement-updates") { Outcome.Success(it) } }) {
            is Outcome.Success -> outcome.value
            is Outcome.Failure -> if ((outcome as? Outcome.Failure.MappedFailure)?.error is LinkResult.NotFound) "" else throw IOException("legal update: $outcome")
        }
    }.subscribeOn(Schedulers.io())
}
