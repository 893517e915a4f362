/*
 * Converts recipe variant DTOs one-for-one into RecipeVariant models, keeping list order and
 * copying each field.
 */
package a_plugin

import com.evromex.android.recipe.data.RecipeVariantDto

class RecipeVariantMapper : Mapper<List<RecipeVariantDto>, List<RecipeVariant>> {

    /**
     * [Mapper.map]
     */
    override fun map(dataModel: List<RecipeVariantDto>): List<RecipeVariant> {
        // A null types list in a DTO becomes an empty list, so mapped types are never null.
        return dataModel.map { dto ->
            RecipeVariant(
                recipeId = dto.recipeId,
                quantity = dto.quantity,
                notation = dto.notation,
                types = dto.types ?: listOf()
            )
        }
    }
}
