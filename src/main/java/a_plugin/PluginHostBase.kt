/*
 * Passes the given SessionManager to the ServiceComponent constructor.
 */
package a_plugin

class PluginHostBase(serviceProvider: SessionManager) : ServiceComponent(serviceProvider) {
    init {
        LinkedHashMap<Any, Any>()
    }
}
