/*
 * Retrofit API that loads the profile home document as one Single from a URL given per call,
 * asking for a HAL JSON representation.
 */
package a_plugin

import com.evromex.android.foundation.data.home.profile.ProfileHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface ProfileHomeApi {

    @Headers("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    @GET
    fun getProfileHome(@Url homeUrl: String?): Single<ScsHomeDto<ProfileHomeLinksDto>>

}
