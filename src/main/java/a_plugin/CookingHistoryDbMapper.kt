/*
 * Turns a stored cooking history row into a history entry, or null when the row has no details, so
 * map's callers must handle null.
 */
package a_plugin

import com.evromex.android.myrecipes.data.models.CookingHistoryDb

class CookingHistoryDbMapper : Mapper<CookingHistoryDb, RecipeHistoryEntry?> {
    override fun map(dataModel: CookingHistoryDb): RecipeHistoryEntry? {
        return dataModel.toHistoryItem()
    }

    private fun CookingHistoryDb.toHistoryItem(): RecipeHistoryEntry? {
        // Without details there is no entry, so null is returned.
        return if (details == null) null else {
            // valueOf throws IllegalArgumentException when the stored type is not a RecipeType3
            // constant name; only the details' timestamp is carried over.
            RecipeHistoryEntry(
                id = id,
                title = title,
                type = RecipeType3.valueOf(type),
                imageUrl = imageUrl,
                details = CookingHistoryDetails(
                    timestamp = details!!.timestamp
                ),
                totalTime = totalTime
            )
        }
    }
}
