/*
 * Takes a ServiceProvider at construction but declares no members.
 */
package a_plugin

class ServiceProviderHolder(serviceProvider: ServiceProvider) {
}
