package a_plugin

data class StringValue(override val value: String) : KoinQualifier {

    /**
     * Returns the raw value instead of the data-class form "StringValue(value=...)".
     */
    override fun toString(): String = value
}
