package a_plugin

/**
 * The kind of a device-agnostic preparation text, by the code the server sends as its "type": a
 * group's title, a preparation step or an alert. A code it does not know is UNKNOWN.
 */
enum class PreparationTextType(val value: String?) {
    TitleText("TitleText"),
    PreparationText("PreparationText"),
    AlertText("AlertText"),
    UNKNOWN(null);

    companion object {
        val values: List<PreparationTextType> get() = entries

        fun fromCode(code: String?): PreparationTextType = ValueLookup.fromCode(code)
    }
}
