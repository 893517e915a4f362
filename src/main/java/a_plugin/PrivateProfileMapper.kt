/*
 * Maps a private-profile response into a UserProfile2, replacing every missing string with an
 * empty string.
 */
package a_plugin

import com.evromex.android.profile.data.community.model.PrivateProfileResponseDto
import com.evromex.android.profile.data.community.model.PrivateProfileUserInfoDto

class PrivateProfileMapper : Mapper<PrivateProfileResponseDto, UserProfile2> {

    override fun map(dataModel: PrivateProfileResponseDto): UserProfile2 {
        // Without userInfo, a profile with empty name, description and picture is still built, so
        // the Cloudinary public id from meta is kept.
        return dataModel.userInfo?.let {
            mapToUserProfile(
                cloudinaryPublicId = dataModel.meta?.cloudinaryPublicId ?: "",
                userInfo = it
            )
        } ?: UserProfile2(
            userName = "",
            desc =  "",
            profileImage = "",
            publicCloudinaryId = dataModel.meta?.cloudinaryPublicId ?: ""
        )
    }

    private fun mapToUserProfile(
        cloudinaryPublicId: String,
        userInfo: PrivateProfileUserInfoDto
    ) : UserProfile2 {
        // Username, description and picture fall back to empty strings one by one, so a partial
        // userInfo still maps.
        return UserProfile2(
            userName = userInfo.username ?: "",
            desc = userInfo.description ?: "",
            profileImage = userInfo.picture ?: "",
            publicCloudinaryId = cloudinaryPublicId,
        )
    }
}
