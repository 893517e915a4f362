/*
 * Retrofit interface that fetches a home document by GET from a full URL the caller supplies. It
 * accepts a vendor HAL JSON type or plain application/hal+json and delivers the result as an
 * RxJava Single.
 */
package a_plugin

import com.evromex.android.foundation.data.home.notificationcenter.NotificationCenterHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface NotificationCenterHomeApi {
    @GET
    @Headers(
        "Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json"
    )
    fun getHome(@Url homeUrl: String?): Single<ScsHomeDto<NotificationCenterHomeLinksDto>>
}
