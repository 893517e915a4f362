/*
 * Implements AccountManagerRepositoryContract around an AccountManagerRepository given at
 * construction.
 */
package a_plugin

internal class AccountManagerRepositoryImpl(
    val accountManagerRepository: AccountManagerRepository,
) : AccountManagerRepositoryContract
