/*
 * Holds one bitmap content resolver repository as a public property.
 */
package a_plugin

class RepositoryHolder23(
  val repository: BitmapContentResolverRepository
)
