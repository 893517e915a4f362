/*
 * Open holder that exposes one request executor to its subclasses.
 */
package a_plugin

open class CoreHttpClientHolder(val coreHttpClient: RequestExecutor)
