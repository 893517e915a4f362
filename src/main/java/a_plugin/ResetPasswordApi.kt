/*
 * Retrofit interface whose resetPassword POSTs the request DTO to a full URL supplied by the
 * caller, with a fixed Cookie header, and returns a Completable that only signals completion or
 * error.
 */
package a_plugin

import com.evromex.android.foundation.data.home.profile.ResetPasswordRequestDto
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ResetPasswordApi {

    @POST
    @Headers("Cookie: vrkPreAccessGranted=true")
    fun resetPassword(
        @Url url: String,
        @Body email: ResetPasswordRequestDto
    ): Completable

    @NamedTag
    fun get(@Url url: String): Completable

}
