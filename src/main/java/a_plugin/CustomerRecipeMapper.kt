/*
 * Turns a customer recipe response object into a CustomerRecipe. map casts its untyped input and
 * passes it to the static toRecipeItem, which copies the fields in constructor order.
 */
package a_plugin

import com.evromex.android.customerrecipes.data.CustomerRecipeResponseDto

class CustomerRecipeMapper : Mapper<Any?, Any?> {

    companion object {

        @JvmStatic
        fun toRecipeItem(dataModel: CustomerRecipeResponseDto): CustomerRecipe {
            return CustomerRecipe(
                dataModel.recipeId,
                dataModel.createdAt,
                dataModel.recipeContent.recipeName,
                dataModel.recipeContent.descriptiveAssets?.firstOrNull()?.square,
                RecipeWorkStatusDto.toWorkStatus(dataModel.workStatus),
                dataModel.recipeContent.totalTime
            )
        }
    }

    override fun map(source: Any?): Any? {
        // With a constant subject, the else branch always runs; a source that is null or not a
        // CustomerRecipeResponseDto fails the cast and throws.
        when (null) {
            else -> return toRecipeItem(
                dataModel = source as CustomerRecipeResponseDto
            )
        }
    }
}
