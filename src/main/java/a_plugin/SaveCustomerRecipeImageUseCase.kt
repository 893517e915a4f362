/*
 * Patches the recipe image and chains an image upload of the same URI after the patch. The upload
 * is built only when imageUri is not null; otherwise an empty completable is chained.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable

public class SaveCustomerRecipeImageUseCase(
    private val repository: RecipeRepository,
    private val bitmapContentResolverRepository: BitmapContentResolverRepository,
) {
    public fun saveRecipeImage(
        recipeId: String,
        imageUri: String,
        shouldDeleteCurrentImage: Boolean?
    ): Completable3 =
        repository.patchRecipeImage(recipeId, imageUri, shouldDeleteCurrentImage)
            .andThen(
                imageUri
                    ?.let { bitmapContentResolverRepository.uploadImage(it) }
                    ?: Completable.INSTANCE
            )
}
