/*
 * Holds one value together with an enabled flag that defaults to true.
 */
package a_plugin

class ValueState(
    override val value: Any?,
    override val isEnabled: Boolean = true
) : FlaggedValue
