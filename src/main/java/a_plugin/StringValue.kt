/*
 * A Koin qualifier named by its string value, which toString also returns.
 */
package a_plugin

import org.koin.core.qualifier.Qualifier

data class StringValue(override val value: String) : Qualifier {

    override fun toString(): String = value
}
