/*
 * Saves a cooking activity into the repository's realm, first trying to attach a recipe image URL.
 * saveWithImage picks the URL loader by recipe type. It saves without an image when the recipe id
 * or type is missing or the lookup fails. saveCookingActivity then writes the record through
 * StoreCookingActivity.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable

class CookingActivityUseCase(
    private val cookingActivitiesRepository: CookingActivitiesRepository,
    private val loadRecipeImageUrlUseCase: LoadRecipeImageUrlUseCase,
    private val loadCustomerRecipeImageUrlUseCase: LoadCustomerRecipeImageUrlUseCase,
) {

    fun saveWithImage(cookingActivity: CookingActivity): Completable {
        // do we display an image?
        if (cookingActivity.recipeId == null) return saveCookingActivity(cookingActivity)

        // Example: a CUSTOMER activity with a recipeId asks loadCustomerRecipeImageUrlUseCase,
        // while a null recipeType returns early and saves the activity unchanged; a failed lookup
        // becomes "" so the save still runs.
        return when (cookingActivity.recipeType ?: return saveCookingActivity(cookingActivity)) {
            CookingActivityType.GARRORIO -> loadRecipeImageUrlUseCase.url(cookingActivity.recipeId!!)
            CookingActivityType.CUSTOMER -> loadCustomerRecipeImageUrlUseCase.url(cookingActivity.recipeId!!)
        }.onErrorReturnItem("")
            .flatMapCompletable { imageUrl -> saveCookingActivity(cookingActivity, imageUrl) }
    }

    private fun saveCookingActivity(cookingActivity: CookingActivity, imageUrl: String = ""): Completable {
        var cookingActivityForSaving = cookingActivity
        // A blank URL, including the "" produced on lookup failure, leaves the activity's
        // recipeImageUrl as it was.
        if (imageUrl.isNotBlank()) {
            cookingActivityForSaving = cookingActivity.copy(
                recipeImageUrl = imageUrl,
            )
        }
        val repository = cookingActivitiesRepository as CookingActivitiesRepositoryImpl
        val dataSource = repository.dataSource as CookingActivitiesDataSource
        return (dataSource.realmProvider as DefaultRealmProvider).realm()
            .map(StoreCookingActivity(dataSource, cookingActivityForSaving))
            .ignoreElement()
    }
}
