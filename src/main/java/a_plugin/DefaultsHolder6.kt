/*
 * Declares a singleton object that inherits everything from Container.BaseContainer unchanged.
 */
package a_plugin

object DefaultsHolder6 : Container.BaseContainer()
