/*
 * Holds an account manager repository and a thermo repository as an AccountRepository.
 */
package a_plugin

class AccountRefreshRepository(
    val accountManagerRepository: AccountManagerRepository,
    val refreshRepository: ThermoRepository,
) : AccountRepository {
}
