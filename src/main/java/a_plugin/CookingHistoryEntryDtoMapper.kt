package a_plugin

import com.evromex.android.myrecipes.data.models.CookingHistoryEntryDto

class CookingHistoryEntryDtoMapper : Mapper<CookingHistoryEntryDto?, RecipeHistoryEntry?> {
    /**
     * Returns null when the timestamp, the recipe id or the recipe title is missing.
     * An unknown recipe type maps to [RecipeType3.UNKNOWN].
     */
    fun toRecipeHistoryEntry(dataModel: CookingHistoryEntryDto): RecipeHistoryEntry? =
        if (dataModel.details?.timestamp != null && dataModel.recipe?.id != null && dataModel.recipe?.title != null)
            /**
             * The !! below cannot throw because the condition checked these same values. The
             * recipe type must match an enum name exactly, and an absent type also maps to
             * UNKNOWN.
             */
            RecipeHistoryEntry(
                id = dataModel.recipe!!.id!!,
                title = dataModel.recipe.title!!,
                imageUrl = dataModel.recipe.assets?.images?.square ?: "",
                type = RecipeType3.entries
                    .firstOrNull { it.name == (dataModel.recipe.type ?: "") } ?: RecipeType3.UNKNOWN,
                details = CookingHistoryDetails(timestamp = dataModel.details!!.timestamp!!),
                totalTime = dataModel.recipe.totalTime
            )
        else null

    override fun map(input: CookingHistoryEntryDto?): RecipeHistoryEntry? {
        // A null input maps to null.
        return input?.let { toRecipeHistoryEntry(it) }
    }
}
