package a_plugin

/** The pages as the What's new screen shows them. */
class WhatsNewPageMapper {
    internal fun executeToDomainPageList(pages: List<WhatsNewPage>): List<WhatsNewPageViewModel> = pages.map {
        WhatsNewPageViewModel(it.image, it.title, it.text, it.backgroundColor, it.animation, it.illustration, it.id, it.featureToggleName)
    }
}
