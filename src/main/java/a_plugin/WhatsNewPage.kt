package a_plugin

/**
 * One What's new page, as the app's resource array describes it: its picture (image, Lottie
 * animation or illustration, 0 for none), texts and background as resource ids, its id and the
 * feature toggle it needs ("" for none).
 */
data class WhatsNewPage(
    val image: Int,
    val title: Int,
    val text: Int,
    val backgroundColor: Int,
    val animation: Int,
    val illustration: Int,
    val id: Int,
    val featureToggleName: String,
)
