/*
 * Holds a DataRepository in one public field and declares nothing else.
 */
package a_plugin

class RepositoryHolder25(@JvmField val repository: DataRepository)
