/*
 * Wraps a single content repository reference, fixed when constructed.
 */
package a_plugin

class RepositoryHolder(
	val repository: ContentRepository
)
