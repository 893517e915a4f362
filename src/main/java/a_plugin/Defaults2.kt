/*
 * A singleton instance of SharedDefaultBase.ActiveState with no added members.
 */
package a_plugin

object Defaults2 : SharedDefaultBase.ActiveState()
