/*
 * Holds one Repository in a public field exposed directly to Java.
 */
package a_plugin

public class RepositoryHolder12(repository: Repository) {
    @JvmField
    public val repository: Repository = repository
}
