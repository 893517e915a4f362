/*
 * Holds one UserDataRepository in a field visible to Java.
 */
package a_plugin

class RepositoryHolder18(
    @JvmField val repository: UserDataRepository,
)
