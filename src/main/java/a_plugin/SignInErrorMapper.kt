/*
 * Maps sign-in errors for Rx. An ApiError whose JSON body has error "invalid_grant" becomes
 * InvalidCredentialsError. Any other throwable passes through unchanged. The result is always a
 * failed Completable.
 */
package a_plugin

import com.evromex.android.accountweb.data.login.SignInError
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

object SignInErrorMapper : Function<Throwable, CompletableSource> {
    override fun apply(throwable: Throwable): CompletableSource {
        val httpException = throwable as? ApiError
        val signInError = if (httpException != null) {
            // A new Moshi instance and adapter are built on each call.
            val moshi =
                Moshi.Builder()
                    .build()
            val adapter = moshi.adapter(SignInError::class.java)

            // A body that is not valid JSON throws inside runCatching and becomes null, so the
            // original throwable is emitted.
            runCatching { adapter.fromJson(httpException.body) }.getOrNull()
        } else {
            null
        }

        return Completable.error(
            if (signInError?.error == "invalid_grant") {
                InvalidCredentialsError()
            } else {
                throwable
            }
        )
    }
}
