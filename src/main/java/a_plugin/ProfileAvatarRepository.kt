package a_plugin

import io.reactivex.rxjava3.core.Single
import org.json.JSONArray

/** The avatars a user can pick as profile image. */
class ProfileAvatarRepository(val avatarDataSource: ProfileAvatarDataSource)

/**
 * The avatars on the app's server: the community profile area's "community-profile:avatars-list",
 * a list of image URLs.
 */
class ProfileAvatarDataSource(private val requestClient: RequestClient) {

    fun loadAvatars(): Single<List<String>> = Single.fromCallable {
        val avatars = JSONArray(requestClient.send(requestClient.url("community-profile:avatars-list")))
        (0 until avatars.length()).map { avatars.getString(it) }
    }
}

/** Loads the avatar list (the presenter reads it from [repository]). */
class SubscriptionSyncUseCase(val repository: ProfileAvatarRepository)

/** The avatar screen as its presenter sees it. */
interface ProfileAvatarView : ErrorDisplay {
    fun finish()
}
