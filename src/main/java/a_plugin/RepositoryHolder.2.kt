/*
 * Wraps one Repository in a read-only property.
 */
package a_plugin

class RepositoryHolder(val repository: Repository)
