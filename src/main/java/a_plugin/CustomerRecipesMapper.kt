/*
 * Builds the single customer-recipes collection for the UI from a list of customer recipes paired
 * with one profile record. resolve only forwards to toCustomerRecipes. That method fills the
 * collection with fixed values and a localized title, and maps each recipe to a recipe item. Every
 * item gets the same profile image and profile name from the pair's second part.
 */
package a_plugin

import android.content.Context
import com.garrorio.evromex.R
import java.util.Date

/**
 * Mapper class to map between domain and ui representations of CustomerRecipes with profile info
 */
class CustomerRecipesMapper(
    @JvmField val context: Context,
    @JvmField val loadLocaleUseCase: RepositoryNameProvider,
    @JvmField val imageSize: String
) : ResultProvider<Pair<List<CustomerRecipe>, RecipeProfileInfo>, CollectionViewModel> {

    override fun resolve(input: Pair<List<CustomerRecipe>, RecipeProfileInfo>): CollectionViewModel {
        return toCustomerRecipes(input)
    }

    /**
     * An empty recipe list gives a collection with no items. The collection's id, list type and
     * flags stay the same either way.
     */
    fun toCustomerRecipes(domainModel: Pair<List<CustomerRecipe>, RecipeProfileInfo>): CollectionViewModel {
        val list = domainModel.first
        val differenceProfileInfo = domainModel.second

        // The title comes from a context localized through loadLocaleUseCase, and sortDate is the
        // time of the call. An item's imageUrls is null when the recipe's imageUrl is null, and
        // isWorkStatusShared is true only for PUBLIC recipes.
        return CollectionViewModel(
            id = "CUSTOMER_RECIPES",
            listType = ListType.CUSTOMER_RECIPES,
            title = context.createLocalizedContext(loadLocaleUseCase).getString(R.string.tmde_customer_recipe_general_title),
            author = "",
            imageUrls = emptyList(),
            offlineAvailable = false,
            isDownloaded = false,
            sortDate = Date(),
            sortTitle = "",
            items = list.map { customerRecipe ->
                ContentListItem.RecipeItem(
                    id = customerRecipe.id,
                    title = customerRecipe.title,
                    imageUrls = customerRecipe.imageUrl?.buildAnalyticsTag("200x166", imageSize),
                    isDownloaded = false,
                    isDownloading = false,
                    recipeIndicatorColor = context.getColor(R.color.backgroundBrandYellow),
                    profileImage = differenceProfileInfo.profileImage,
                    isCustomerRecipe = true,
                    isWorkStatusShared = customerRecipe.workStatus == WorkStatus.PUBLIC,
                    viewType = differenceProfileInfo.profileName
                )
            },
            recipeDownloadEnabled = false
        )
    }
}
