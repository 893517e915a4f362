/*
 * Abstract serializable base for items carrying a date as a Java field.
 */
package a_plugin

import java.io.Serializable
import java.util.Date

abstract class DatedItem(@JvmField val date: Date) : Serializable
