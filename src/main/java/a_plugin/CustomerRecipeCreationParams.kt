package a_plugin

/**
 * Groups these four dependencies; as a data class, equality compares all four.
 */
data class CustomerRecipeCreationParams(
    val view: RecipeSecurity,
    val loadTutorialCourseUrlUseCase: CustomerRecipesHolder2,
    val loadCustomerRecipePrivilegesUseCase: DefaultingFetcher,
    val recipeImportErrorMapper: ImportErrorMapper
)
