/*
 * Implements CustomerRecipePrivileges around a use case that loads customer recipe privileges.
 */
package a_plugin

internal class CustomerRecipePrivilegesProvider(
  val loadCustomerRecipePrivilegesUseCase: LoadCustomerRecipePrivilegesUseCase
) : CustomerRecipePrivileges
