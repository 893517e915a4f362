/*
 * Holds one key-value repository as a read-only public property.
 */
package a_plugin

public class RepositoryHolder(public val repository: KeyValueRepository)
