/*
 * Stateless singleton view state; every reference shares one instance.
 */
package a_plugin

object DefaultState : ViewState()
