/*
 * Holds an optional recipe limit and an optional error type.
 */
package a_plugin

public data class CustomerRecipesErrorViewModel(
    val recipeLimit: Int?,
    val customerRecipesErrorType: CustomerRecipesErrorType?,
)
