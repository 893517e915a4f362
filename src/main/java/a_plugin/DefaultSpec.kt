/*
 * A file-private AlgoliaQuery singleton that overrides nothing.
 */
package a_plugin

private object DefaultSpec : AlgoliaQuery()
