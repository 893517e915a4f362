/*
 * Converts a nullable list of AdditionalItemDto into domain AdditionalItem objects, for use
 * through the Mapper interface or directly via mapItems.
 */
package a_plugin

import com.evromex.android.shoppinglist.data.AdditionalItemDto

class AdditionalItemMapper : Mapper<List<AdditionalItemDto>?, List<AdditionalItem>> {

    override fun map(value: List<AdditionalItemDto>?): List<AdditionalItem> = mapItems(value)

    /**
     * DTOs with a null id, name or isOwned are dropped, and a null input list gives an empty list.
     * For example, three DTOs where one has a null name yield two items. icon and ownedTimestamp
     * are copied even when null.
     */
    fun mapItems(items: List<AdditionalItemDto>?): List<AdditionalItem> = items?.filter {
        it.id != null && it.name != null && it.isOwned != null
    }?.map {
        AdditionalItem(
            id = it.id!!,
            name = it.name!!,
            icon = it.icon,
            isOwned = it.isOwned!!,
            ownedTimestamp = it.ownedTimestamp
        )
    }.orEmpty()
}
