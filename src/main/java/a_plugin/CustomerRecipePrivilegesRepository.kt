/*
 * Loads recipe privileges through the use case and maps each emitted value into RecipePrivileges.
 */
package a_plugin

import io.reactivex.rxjava3.core.Observable

/**
 * Repository for fetching Customer Recipe Privileges data.
 */
class CustomerRecipePrivilegesRepository(
    private val loadCustomerRecipePrivilegesUseCase: LoadCustomerRecipePrivilegesUseCase,
    private val mapper: CustomerRecipePrivilegesMapper,
) : CustomerRecipePrivilegesSource {
    /**
     * forceRefresh goes unchanged to fetchOrDefault, and every emission passes through
     * mapper.apply.
     */
    fun loadPrivileges(forceRefresh: Boolean): Observable<RecipePrivileges> =
        loadCustomerRecipePrivilegesUseCase.fetchOrDefault(forceRefresh)
            .map(mapper::apply)
}
