package a_plugin

/**
 * This class represents the data that is common to all types of served items.
 *
 * @property name the name of the served item
 * @property title the title of the served item
 * @property subtitle the subtitle of the served item
 * @property footer the optional footer of the served item
 * @property accentColor the optional accent color of the served item
 * @property backgroundColor the background color of the served item
 * @property highlightColor the highlight color of the served item
 * @property template the template of the served item
 * @property duration the optional duration of the served item
 */
data class ServedItemCommonData(
    val name: String,
    val title: String,
    val subtitle: String,
    val footer: String?,
    val accentColor: String?,
    val backgroundColor: String,
    val highlightColor: String,
    val template: String,
    val duration: Int?,
) {
    /**
     * The printed label differs from the class name, so logs show that prefix rather than
     * ServedItemCommonData. All nine properties appear in declaration order, including nulls for
     * footer, accentColor and duration.
     */
    override fun toString(): String =
        "EvromexServedItemCommonData(name=$name, title=$title, subtitle=$subtitle, footer=$footer, " +
            "accentColor=$accentColor, backgroundColor=$backgroundColor, highlightColor=$highlightColor, " +
            "template=$template, duration=$duration)"
}
