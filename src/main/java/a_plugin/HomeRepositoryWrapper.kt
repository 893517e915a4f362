/*
 * Holds an AccountWebHomeRepository as an IHomeRepository, adding no methods of its own.
 */
package a_plugin

class HomeRepositoryWrapper(@JvmField val homeRepository: AccountWebHomeRepository) : IHomeRepository {

    companion object
}
