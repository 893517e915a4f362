package a_plugin

/**
 * One What's New page, given as integer values plus a feature toggle name.
 */
data class WhatsNewPageViewModel(
    val image: Int,
    val title: Int,
    val text: Int,
    val backgroundColor: Int,
    val animation: Int,
    val illustration: Int,
    val id: Int,
    val featureToggleName: String,
)
