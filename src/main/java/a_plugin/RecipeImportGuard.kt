/*
 * Only holds the privilege use case passed in; it has no logic.
 */
package a_plugin

class RecipeImportGuard(
    val hasCustomerRecipeImportPrivilegeUseCase: HasCustomerRecipeImportPrivilegeUseCase
)
