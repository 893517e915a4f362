/*
 * Groups the view, two CustomerRecipesClient dependencies and an import error mapper into one
 * value.
 */
package a_plugin

data class CustomerRecipeCreationParams(
    val view: RecipeSecurity,
    val loadTutorialCourseUrlUseCase: CustomerRecipesClient,
    val loadCustomerRecipePrivilegesUseCase: CustomerRecipesClient,
    val recipeImportErrorMapper: ImportErrorMapper
)
