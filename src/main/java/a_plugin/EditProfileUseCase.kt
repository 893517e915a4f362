package a_plugin

import com.evromex.android.profile.data.community.model.PrivateProfileUserInfoDto
import io.reactivex.rxjava3.core.Completable

/**
 * The edit profile screen's save (its presenter's savePrivateUserProfileUseCase): the name, once the
 * validator takes it, and the picture (a URL; null, no picture picked, keeps the profile's) replace those
 * of the user's community profile, which is read from the server and written back whole.
 */
class EditProfileUseCase(
    private val privateProfileSource: PrivateProfileSource,
    private val profileValidator: ProfileValidator,
) {
    operator fun invoke(name: String, imageUrl: String?): Completable =
        Completable.fromAction { profileValidator.validateName(name) }
            .andThen(privateProfileSource.loadPrivateProfile())
            .flatMapCompletable { profile ->
                val userInfo = profile.userInfo ?: PrivateProfileUserInfoDto(null, null, null)
                privateProfileSource.savePrivateProfile(profile.copy(userInfo = userInfo.copy(username = name, picture = imageUrl ?: userInfo.picture)))
            }
}

/**
 * The community profile's rule for a name (the main profile shows a blank one as none, "Add your
 * name"): a blank name is refused.
 */
class ProfileValidator {
    fun validateName(name: String) {
        if (name.isBlank()) throw IllegalArgumentException("A profile name must not be blank")
    }
}
