/*
 * Holds one AppConfig2, exposed read-only as repository.
 */
package a_plugin

class RepositoryHolder19(val repository: AppConfig2)
