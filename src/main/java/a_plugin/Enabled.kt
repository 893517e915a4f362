/*
 * Declares Enabled as the single, stateless data object extending ParamsBase.
 */
package a_plugin

data object Enabled : ParamsBase()
