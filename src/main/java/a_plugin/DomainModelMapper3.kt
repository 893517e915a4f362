/*
 * Maps a profile data result to a profile UI model. The title and image come from its private
 * profile, while the contact details and the upload flag come from the result itself.
 */
package a_plugin

internal class ProfileDomainModelMapper :
    DomainModelMapper<ProfileDataResult<PublicProfile>, ProfileUiModel> {

    override fun mapToUiModel(domainModel: ProfileDataResult<PublicProfile>): ProfileUiModel {
        return with(domainModel.privateProfile) {
            val title = this.title
            val subtitle = domainModel.contactDetails
            val image = this.imageUrl
            val uploadEnabled = domainModel.imageUploadEnabled
            val isTitleEmpty = title.isEmpty() || title.isBlank()
            val isImageEmpty = image.isNullOrEmpty() || image.isBlank()
            ProfileUiModel(
                title = if (isTitleEmpty) {
                    TextResourceHolder.TitleResourceHolder()
                } else {
                    TextResourceHolder.TitleResourceHolder(title)
                },
                contactDetails = if (isTitleEmpty || isImageEmpty) {
                    TextResourceHolder.SubTitleResourceHolder()
                } else {
                    TextResourceHolder.SubTitleResourceHolder(subtitle)
                },
                imageUrl = image,
                imageUploadEnabled = uploadEnabled,
            )
        }
    }
}
