/*
 * Exposes an AccountWebHomeRepository as a public property behind the HomeRepositoryAccess
 * interface.
 */
package a_plugin

public class HomeRepositoryHolder(
    public val homeRepository: AccountWebHomeRepository,
) : HomeRepositoryAccess
