package a_plugin

import com.evromex.android.foundation.data.home.customerdevices.AccessoryDto
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The three GETs differ only in the element type of the returned list.
 */
interface CustomerDevicesApi {

	@GET
	fun getAccessoryUrls(@Url url: String): SingleResult<List<String>>
	@GET
	fun getAccessories(@Url url: String): SingleResult<List<AccessoryDto>>
	@GET
	fun getAccessoryIds(@Url url: String): SingleResult<List<String>>

}
