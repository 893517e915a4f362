/*
 * Builds RxJava mapping steps for the community profile repository, and kind selects the step.
 * Kind 0 fetches the avatar list and kind 2 fetches the private profile, each from a link in the
 * home document. Kind 2 chains the response into kind 1, which turns it into a PrivateProfile and
 * saves it in the cache. The else kind resizes a bitmap.
 */
package a_plugin

import com.evromex.android.foundation.data.home.profile.CommunityProfileHomeLinksDto
import com.evromex.android.profile.data.community.model.PrivateProfileMeta
import com.evromex.android.profile.data.community.model.PrivateProfileResponseDto
import com.evromex.android.profile.data.community.model.PrivateProfileUserInfoDto
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

class ProfileMapper(
    val that: CommunityProfileRepositoryImpl,
    val kind: Int,
) : Function<Any, Any> {
    override fun apply(p1: Any?): Any? {
        return when(kind){
            0 -> {
                val homeUrl = p1 as ScsHomeDto
                val api = that.api
                val avatarList: LinkDto? = (homeUrl.links as CommunityProfileHomeLinksDto).avatarList
                // The URL is resolved from the avatarList link of the home document's links.
                api.fetchAvatarList(LinkResolver.toUrl(avatarList!!, null, 3))
            }
            1 -> {
                val dto = p1 as PrivateProfileResponseDto
                val cache = that.profileCache
                val userInfo: PrivateProfileUserInfoDto? = dto.userInfo
                // Stays an empty string when meta or its cloudinary id is absent.
                var publicId = ""
                val profile: PrivateProfile
                if (userInfo != null) {
                    val meta: PrivateProfileMeta? = dto.meta
                    if (meta != null) {
                        val cloudinaryPublicId = meta.cloudinaryPublicId
                        if (cloudinaryPublicId != null) {
                            publicId = cloudinaryPublicId
                        }
                    }
                    profile = PrivateProfileMapping.toProfile(publicId, userInfo)
                } else {
                    val meta: PrivateProfileMeta? = dto.meta
                    // With no user info, a placeholder profile with three empty strings is built;
                    // only the cloudinary id is kept, or an empty string if it is absent.
                    profile = PrivateProfile("", "", "", meta?.cloudinaryPublicId ?: "")
                }
                (cache as ProfileCacheImpl).save(profile)
            }
            2 -> {
                val homeUrl = p1 as ScsHomeDto
                val api = that.api
                val userPrivateProfile: LinkDto? = (homeUrl.links as CommunityProfileHomeLinksDto).userPrivateProfile
                val single: Single<PrivateProfileResponseDto> =
                    api.fetchPrivateProfile(LinkResolver.toUrl(userPrivateProfile!!, null, 3))
                // Each fetched response then passes through a new kind 1 mapper, so fetching and
                // saving happen in one chain.
                SingleFlatMap(single, ProfileMapper(that, 1))
            }
            else -> {
                val bitmap = p1 as BitmapDomainModel
                val converter = that.bitmapConverter as BitmapConverter
                // The 400 by 400 resize runs only when the Single is subscribed, not when this
                // mapper is called.
                CallableSingle(BitmapResizeTask(bitmap, 400, 400, converter))
            }
        }
    }
}
