/*
 * Holds a connection's option mode and enabled flag. Two instances are equal and hash alike
 * whenever their modes match, whatever their enabled flags are.
 */
package a_plugin

public class ConnectionOptions(
    public val mode: OptionMode = OptionMode.Inherit,
    public val enabled: Boolean = true,
) {

    public constructor(enabled: Boolean = true) : this(mode = OptionMode.Inherit, enabled = enabled)

    // Only the mode takes part in equality
    override fun equals(other: Any?): Boolean = other is ConnectionOptions && other.mode == mode

    override fun hashCode(): Int = mode.hashCode()
}
