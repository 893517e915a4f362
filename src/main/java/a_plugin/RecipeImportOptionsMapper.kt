/*
 * Maps an EvromexRecipeImportOptionsDto to ScalableOptions, where scalable is true only if the
 * DTO's flag is exactly true, so a null flag gives false; any other input fails the cast.
 */
package a_plugin

import com.evromex.android.customerrecipes.data.EvromexRecipeImportOptionsDto

class RecipeImportOptionsMapper : Mapper<Any?, Any?> {

    override fun map(dataModel: Any?): Any? {
        val dto = dataModel as EvromexRecipeImportOptionsDto

        return ScalableOptions(scalable = dto.scalable == true)
    }
}
