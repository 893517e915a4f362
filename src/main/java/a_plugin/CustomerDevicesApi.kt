/*
 * Retrofit GET calls that each take their full address at call time and emit one Single holding a
 * list of strings or of accessory records.
 */
package a_plugin

import com.evromex.android.foundation.data.home.customerdevices.AccessoryDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface CustomerDevicesApi {

	@GET
	fun getAccessoryUrls(@Url url: String): Single<List<String>>
	@GET
	fun getAccessories(@Url url: String): Single<List<AccessoryDto>>
	@GET
	fun getAccessoryIds(@Url url: String): Single<List<String>>

}
