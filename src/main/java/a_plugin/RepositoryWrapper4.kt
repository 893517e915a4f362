/*
 * Holds a single EcoHomeRepository reference.
 */
package a_plugin

class RepositoryWrapper4(
    val repository: EcoHomeRepository
)
