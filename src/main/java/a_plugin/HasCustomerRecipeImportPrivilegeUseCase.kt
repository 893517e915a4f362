package a_plugin

/** Whether the user may import created recipes (RecipeImportGuard); none of its members is called yet. */
class HasCustomerRecipeImportPrivilegeUseCase
