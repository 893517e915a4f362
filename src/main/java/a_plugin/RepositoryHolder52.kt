/*
 * Holds a Repository in a read-only property.
 */
package a_plugin

class RepositoryHolder52(val repository: Repository)
