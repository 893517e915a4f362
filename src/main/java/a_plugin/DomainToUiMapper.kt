/*
 * Maps a DomainModel to a WhatsNewPageModel by copying each of its eight fields unchanged, with no
 * conversion or filtering.
 */
package a_plugin

class DomainToUiMapper : ResultProvider<DomainModel, WhatsNewPageModel> {
    override fun resolve(domainModel: DomainModel): WhatsNewPageModel {
        return WhatsNewPageModel(
            coverAssetFilePath = domainModel.coverAssetFilePath,
            pictogramIcon = domainModel.pictogramIcon,
            learnMoreLink = domainModel.learnMoreLink,
            pictogram = domainModel.pictogram,
            title = domainModel.title,
            pages = domainModel.pages,
            link = domainModel.link,
            imprint = domainModel.imprint
        )
    }
}
