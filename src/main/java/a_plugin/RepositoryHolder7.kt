/*
 * Exposes a LoadMarketUrlRepository as a RepositoryProvider by holding it.
 */
package a_plugin

class RepositoryHolder7(val repository: LoadMarketUrlRepository) : RepositoryProvider
