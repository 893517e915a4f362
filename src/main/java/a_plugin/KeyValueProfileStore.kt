/*
 * Saves a community profile as four separate key-value entries, one per field, through the
 * repository.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable

class KeyValueProfileStore(
    private val keyValueRepository: KeyValueRepository,
    private val observeKeyValue: ObserveKeyValue,
) : ProfileStore {

    override fun saveProfile(profile: CommunityUserProfile): Completable {
        // andThen runs the writes one after another in the order shown, each starting only after
        // the previous one completes; an error ends the chain, so fields after the failed one are
        // not written.
        return keyValueRepository.setValue(KEY_USERNAME, profile.username)
            .andThen(keyValueRepository.setValue(KEY_DESCRIPTION, profile.description))
            .andThen(
                keyValueRepository.setValue(
                    KEY_CLOUDINARY_PUBLIC_ID,
                    profile.cloudinaryPublicId
                )
            )
            .andThen(keyValueRepository.setValue(KEY_PROFILE_PICTURE, profile.picture))
    }

    companion object {
        private const val KEY_USERNAME = "community profile username"
        private const val KEY_DESCRIPTION = "community profile description"
        private const val KEY_CLOUDINARY_PUBLIC_ID = "community profile cloudinary public id"
        private const val KEY_PROFILE_PICTURE = "community profile picture"
    }
}
