/*
 * Plain data holder: seven Int fields plus a featureToggleName string, compared by value.
 */
package a_plugin

internal data class WhatsNewPageDto(
    val image: Int,
    val title: Int,
    val text: Int,
    val backgroundColor: Int,
    val animation: Int,
    val illustration: Int,
    val id: Int,
    val featureToggleName: String
)
