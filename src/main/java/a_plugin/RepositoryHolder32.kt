/*
 * Wraps a single ApiClient, exposed as repository, with no other behavior.
 */
package a_plugin

public class RepositoryHolder32(val repository: ApiClient)
