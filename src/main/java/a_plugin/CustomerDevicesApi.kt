package a_plugin

import com.evromex.android.foundation.data.home.customerdevices.AccessoryDto

/**
 * The three GETs differ only in the element type of the returned list.
 */
interface CustomerDevicesApi {

	@HttpGet
	fun getAccessoryUrls(@Url2 url: String): SingleResult<List<String>>
	@HttpGet
	fun getAccessories(@Url2 url: String): SingleResult<List<AccessoryDto>>
	@HttpGet
	fun getAccessoryIds(@Url2 url: String): SingleResult<List<String>>

}
