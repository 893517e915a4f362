package a_plugin

import io.reactivex.rxjava3.core.Completable

/**
 * The user's community profile as the app keeps it: PrivateProfileMapper builds it from the server's private profile
 * (missing fields empty), KeyValueProfileStore stores its fields.
 */
class UserProfile2(userName: String, desc: String, profileImage: String, publicCloudinaryId: String) {
    val username = userName
    val description = desc
    val picture = profileImage
    val cloudinaryPublicId = publicCloudinaryId
}

typealias CommunityUserProfile = UserProfile2

/** The key-value store a profile store observes its values in. */
typealias ObserveKeyValue = KeyValueStore

/** Where the app keeps the user's community profile. */
interface ProfileStore {
    fun saveProfile(profile: CommunityUserProfile): Completable
}

/**
 * The profile sync of ProfileSyncWorker: the user's community profile read from the server
 * ("community-profile:user-private-profile") and kept in the profile store, whose picture the app's screens observe
 * (ObserveProfilePictureUrlUseCase).
 */
class ApiRepository(
    private val privateProfileSource: PrivateProfileSource,
    private val mapper: PrivateProfileMapper,
    private val profileStore: ProfileStore,
) {
    fun syncProfile(): Completable =
        privateProfileSource.loadPrivateProfile().map(mapper::map).flatMapCompletable(profileStore::saveProfile)
}

/** The profile's settings kept in the key-value store: whether in-app purchases run in the user's market. */
class ProfileSettingsRepository(private val keyValueRepository: KeyValueRepository) : DataRepository {
    fun storeIsFwpMode(isFwpMode: Boolean): Completable = keyValueRepository.setValue("is fwp mode", isFwpMode.toString())
}
