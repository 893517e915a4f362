/*
 * Open base class that holds a ServiceProvider for subclasses.
 */
package a_plugin

open class ServiceProviderHolder(@JvmField val serviceProvider: ServiceProvider)
