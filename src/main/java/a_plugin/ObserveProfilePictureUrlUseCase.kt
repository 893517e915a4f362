package a_plugin

import io.reactivex.rxjava3.core.Flowable

/** The user's community profile picture address. */
interface ObserveProfilePictureUrlUseCase

/**
 * Reads the picture address the community profile store (KeyValueProfileStore) keeps under
 * "community profile picture" in the app's key-value store.
 */
class ObserveProfilePictureUrlUseCaseImpl(private val keyValueStore: KeyValueStore) : ObserveProfilePictureUrlUseCase {

    /** The stored address now and after each change; none stored is an empty Optional. */
    fun observeProfilePicture(): Flowable<Optional<String>> = keyValueStore.observe("community profile picture")
}
