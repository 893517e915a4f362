/*
 * Internal holder exposing one MyWeekRepository as a read-only property.
 */
package a_plugin

internal class MyWeekRepositoryHolder(val myWeekRepository: MyWeekRepository)
