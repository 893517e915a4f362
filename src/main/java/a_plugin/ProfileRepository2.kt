package a_plugin

import com.evromex.android.foundation.data.home.profile.ResetPasswordRequestDto
import io.reactivex.rxjava3.core.Completable
import org.json.JSONObject

/**
 * Password reset: asks the server (the profile area's "profile:password-reset" link) to send the
 * user a link to set a new password.
 */
class ProfileRepository2(private val requestClient: RequestClient) {

    fun resetPassword(request: ResetPasswordRequestDto): Completable = Completable.fromAction {
        val body = JSONObject().put("email", request.userName).toString()
        // The fixed cookie header ResetPasswordApi sends with each reset request.
        requestClient.send(requestClient.url("profile:password-reset"), body, mapOf("Cookie" to "vrkPreAccessGranted=true"))
    }
}
