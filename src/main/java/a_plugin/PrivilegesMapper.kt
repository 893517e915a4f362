/*
 * Turns a pair of recipe config and recipe count into RecipePrivileges. map casts its input to a
 * Pair and delegates to resolvePrivileges, which picks the first privileges entry whose recipe
 * range contains the count.
 */
package a_plugin

import com.evromex.android.customerrecipes.data.CustomerRecipesConfigDto
import com.evromex.android.customerrecipes.data.CustomerRecipesPrivilegesConfigDto

class PrivilegesMapper : Mapper {
    override fun map(input: Any?): Any? = resolvePrivileges(input as Pair<*, *>)

    fun resolvePrivileges(dataModel: Pair<*, *>): RecipePrivileges {
        val configDto = dataModel.first as CustomerRecipesConfigDto
        val numberOfRecipes = (dataModel.second as Number).toLong()

        val privileges = configDto.privilegesConfig
            .firstOrNull { privilegesConfigModel: CustomerRecipesPrivilegesConfigDto ->
                val conditions = privilegesConfigModel.conditions
                // Both bounds are inclusive: with min 0 and max 10, counts 0 and 10 match but 11
                // does not. Entries are tried in list order, so when ranges overlap the earliest
                // entry wins.
                numberOfRecipes in conditions.minRecipes..conditions.maxRecipes
            }
            ?.privileges
            ?: return BackgroundModifiers.emptyRecipePrivileges()

        // Null flags become false, and a missing recipePrivilegesDto gives the empty privileges,
        // just as a count with no matching range does.
        return privileges.recipePrivilegesDto?.let { recipePrivilegesDto ->
            RecipePrivileges(
                recipeLimit = configDto.recipeLimit,
                recipeLimitThreshold = configDto.recipeLimitThreshold,
                addToShoppingList = recipePrivilegesDto.addToShoppingList ?: false,
                addToMyWeek = recipePrivilegesDto.addToMyWeek ?: false,
                addToCookToday = recipePrivilegesDto.addToCookToday ?: false,
                create = recipePrivilegesDto.create ?: false,
                import = recipePrivilegesDto.getImport() ?: false,
                update = recipePrivilegesDto.update ?: false,
                delete = recipePrivilegesDto.delete ?: false,
            )
        } ?: BackgroundModifiers.emptyRecipePrivileges()
    }
}
