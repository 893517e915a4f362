/*
 * Declares a Retrofit call that returns notification center items as a Single.
 */
package a_plugin

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

internal interface NotificationCenterApi {

    @GET
    fun fetchNotifications(@Url url: String): Single<List<NotificationCenterItemDto>>
}
