/*
 * Immutable holder of display texts, color strings, a template name and an optional duration.
 */
package a_plugin

data class CommonDataViewModel(
    val name: String,
    val title: String,
    val subtitle: String,
    val footer: String?,
    val accentColor: String?,
    val backgroundColor: String,
    val highlightColor: String,
    val template: String,
    val duration: Int?
)
