package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * The app's remote config: feature toggles by app version and user role, fetched from the app's
 * server and kept in the key-value store.
 */
interface RemoteConfigRepository {
    /** Fetches the config from the server and stores it; a config without toggles is refused. */
    fun update(): Completable

    /** The toggle's value for this app version, now and after each update; none if it is not set. */
    fun observeValue(key: String): Observable<String>

    /** Whether the debug menu's remote config is switched on. */
    fun isDebugRemoteConfigEnabled(): Boolean
}
