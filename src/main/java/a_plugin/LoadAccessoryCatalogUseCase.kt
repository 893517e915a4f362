/*
 * Builds the accessory catalog inside Single.fromCallable, so both requests run only when the
 * Single is subscribed, on the subscriber's thread. The owned ids are fetched first, then the
 * accessories. Each accessory object becomes one Accessory2, and the result keeps the server's
 * order.
 */
package a_plugin

import io.reactivex.rxjava3.core.Single
import org.json.JSONArray
import org.json.JSONObject

/**
 * Loads the user's accessory catalog, for the recipe details presenter: the server's accessories
 * ("customer-devices:api-accessories"), each owned when its id is among the user's accessory ids
 * ("customer-devices:api-accessory-ids").
 */
class LoadAccessoryCatalogUseCase(private val requestClient: RequestClient) {
    operator fun invoke(): Single<List<Accessory2>> = Single.fromCallable {
        // Any reply that is not a JSONArray, null included, counts as empty, so then no accessory
        // is owned.
        val owned = requestClient.json("customer-devices:api-accessory-ids") as? JSONArray ?: JSONArray()
        val ownedIds = (0 until owned.length()).map { owned.getString(it) }
        val items = requestClient.json("customer-devices:api-accessories") as? JSONArray ?: JSONArray()
        (0 until items.length()).map { items.getJSONObject(it) }.map {
            // The list under the key, or an empty list when the key is absent.
            fun strings(key: String) = it.optJSONArray(key)?.let { array -> (0 until array.length()).map(array::getString) }.orEmpty()
            // The icon and the thumbnail both take their "1x" entry. A missing images object,
            // entry or key gives "".
            val icons = it.optJSONObject("images")?.optJSONObject("icon")
            val thumbnails = it.optJSONObject("images")?.optJSONObject("thumbnail")
            // The name is the value under the object's first key in iteration order, or "" when
            // the object is absent or empty.
            val names = it.optJSONObject("name") ?: JSONObject()
            // A missing "id" throws here and fails the Single. Ownership is a scan of ownedIds for
            // each accessory.
            Accessory2(
                it.getString("id"), strings("utensilCatalogUids"), strings("compatibleDevices"), it.optBoolean("hasSerialNumber"),
                icons?.optString("1x").orEmpty(), thumbnails?.optString("1x").orEmpty(), it.getString("id") in ownedIds,
                names.keys().asSequence().firstOrNull()?.let(names::getString).orEmpty(),
            )
        }
    }
}
