/*
 * Holds a DataRepository and exposes it as a public read-only property.
 */
package a_plugin

public class RepositoryHolder33(public val repository: DataRepository)
