/*
 * Exposes the community profile picture by casting the repository down to its image cache,
 * observing a fixed key, and mapping each emission through PICTURE_MAPPER.
 */
package a_plugin

class CommunityProfilePictureRepository(
    val communityProfileRepository: ApiRepository
) : ProfilePictureProvider {

    override fun observeProfilePicture(): ProfilePictureStream {
        return (((communityProfileRepository as DefaultApiRepository).localStore as ProfileLocalStore).imageCache as ImageCache)
                .observe("community profile picture")
                .map(PictureFunctions.PICTURE_MAPPER)
    }

}
