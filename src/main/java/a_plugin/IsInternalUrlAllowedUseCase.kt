package a_plugin

import android.net.Uri
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Whether a link may open in the app's own web view: its host is one of the remote config's
 * "internalURLAllowList" (comma separated) or the host of the environment's server.
 */
class IsInternalUrlAllowedUseCase(
    private val remoteConfig: RemoteConfigRepository,
    private val environmentService: EnvironmentService,
) {
    fun isAllowed(url: String?): Single<Boolean> =
        // A value that is not set is an empty list, as the repository gives nothing for it.
        remoteConfig.observeValue("internalURLAllowList").mergeWith(Observable.just("")).first("").map { value ->
            val allowed = value.split(',').map { it.trim() } + environmentService.getHost()
            url?.let { Uri.parse(it).host }.let { host -> host != null && host in allowed.filter { it.isNotEmpty() } }
        }
}
