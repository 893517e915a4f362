package a_plugin

import com.evromex.android.foundation.data.home.profile.ResetPasswordRequestDto

interface ResetPasswordApi {

    /**
     * Every reset request carries this fixed cookie header.
     */
    @PostRequest
    @StaticHeaders("Cookie: vrkPreAccessGranted=true")
    fun resetPassword(
        @Url2 url: String,
        @BodyParam email: ResetPasswordRequestDto
    ): Completable2

    @NamedTag
    fun get(@Url2 url: String): Completable2

}
