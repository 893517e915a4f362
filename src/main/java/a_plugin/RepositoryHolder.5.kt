/*
 * Wraps one Repository instance in a read-only property and adds no other behavior.
 */
package a_plugin

class RepositoryHolder(val repository: Repository)
