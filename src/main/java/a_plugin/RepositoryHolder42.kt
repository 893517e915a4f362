/*
 * Holds one Repository reference and adds no behavior of its own.
 */
package a_plugin

class RepositoryHolder42(@JvmField val repository: Repository)
