package a_plugin

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Single

/**
 * Emits whether a usable session is stored.
 */
interface ValidateTokenUseCase {
    fun execute(): Single<Boolean>
}

/**
 * Reads the session from the app's preferences, under the token keys of TokenStorage. A session
 * counts when an access token is stored with an expiry time (epoch milliseconds) still ahead.
 */
class ValidateTokenUseCaseImpl(
    private val preferences: SharedPreferences,
    private val clock: () -> Long = System::currentTimeMillis,
) : ValidateTokenUseCase {

    override fun execute(): Single<Boolean> = Single.fromCallable {
        val accessToken = preferences.getString(KEY_ACCESS_TOKEN, null)
        val expiresAt = preferences.getString(KEY_EXPIRES_AT, null)?.toLongOrNull()
        !accessToken.isNullOrEmpty() && expiresAt != null && expiresAt > clock()
    }

    companion object {
        const val KEY_ACCESS_TOKEN = "tokens_key_access_token"
        const val KEY_REFRESH_TOKEN = "tokens_key_refresh_token"
        const val KEY_EXPIRES_AT = "tokens_key_expires_at"
    }
}
