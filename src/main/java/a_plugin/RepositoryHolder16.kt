/*
 * Holds one RepositoryBase reference for callers that receive it whole.
 */
package a_plugin

class RepositoryHolder16(
    val repository: RepositoryBase
)
