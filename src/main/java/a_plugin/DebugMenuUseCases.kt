package a_plugin

import io.reactivex.rxjava3.core.Completable
import org.json.JSONObject

// The debug menu's settings (declared nowhere; written from DebugMenuPresenter's calls), each kept where the code that
// reads it looks: the key-value store under the keys of DebugMenuPresenter's companion, the alternative home document
// URL in the environment setting.

/** The version name the app reports, in the key-value store ("version name key"). */
typealias VersionNameRepository = KeyValueRepository

class SaveVersionNameUseCase(private val versionNameRepository: VersionNameRepository) {
    operator fun invoke(versionName: String): Completable =
        versionNameRepository.setValue(DebugMenuPresenter.VERSION_NAME_KEY, versionName)
}

/** The ids of the What's new pages seen, as CatalogRepository reads them. */
class LoadWhatsNewSeenPageIdsUseCase(private val keyValueRepository: KeyValueRepository) {
    operator fun invoke(): List<String> =
        keyValueRepository.getValue(DebugMenuPresenter.WHATS_NEW_SEEN_PAGE_IDS, "").split(",").filter { it.isNotEmpty() }
}

class OverrideWhatsNewSeenPagesUseCase(private val keyValueRepository: KeyValueRepository) {
    operator fun invoke(pageIds: List<String>): Completable =
        keyValueRepository.setValue(DebugMenuPresenter.WHATS_NEW_SEEN_PAGE_IDS, pageIds.joinToString(","))
}

/** The debug remote config's JSON; empty when none is saved. */
class LoadRemoteConfigUseCase(private val keyValueRepository: KeyValueRepository) {
    operator fun invoke(): String = keyValueRepository.getValue(DebugMenuPresenter.DEBUG_REMOTE_CONFIG_JSON, "")
}

/** Saves the debug remote config's JSON and switches it on. */
class UpdateDebugRemoteConfigUseCase(private val keyValueRepository: KeyValueRepository) {
    operator fun invoke(remoteConfig: String): Completable =
        keyValueRepository.setValue(DebugMenuPresenter.DEBUG_REMOTE_CONFIG_JSON, remoteConfig)
            .andThen(keyValueRepository.setValue(DebugMenuPresenter.DEBUG_REMOTE_CONFIG_JSON_ENABLED, true.toString()))
}

/** Whether the text is a JSON object. */
class ValidateDebugRemoteConfigUseCase {
    operator fun invoke(remoteConfig: String): Boolean = runCatching { JSONObject(remoteConfig) }.isSuccess
}

class SetAlternativeHomeDocumentUrlUseCase(private val environmentRepository: EnvironmentSettings) {
    operator fun invoke(url: String): Completable = environmentRepository.setAlternativeHomeDocumentUrl(url)
}

class RemoveAlternativeHomeDocumentUrlUseCase(private val environmentRepository: EnvironmentSettings) {
    operator fun invoke(): Completable = environmentRepository.removeAlternativeHomeDocumentUrl()
}

/** The remote monitoring server's URL; empty when none is set. */
class LoadRemoteMonitoringServerUseCase(private val keyValueRepository: KeyValueRepository) {
    operator fun invoke(): String = keyValueRepository.getValue(DebugMenuPresenter.REMOTE_MONITORING_SERVER, "")
}

class RemoveRemoteMonitoringServerUseCase(private val keyValueRepository: KeyValueRepository) {
    operator fun invoke(): Completable = keyValueRepository.setValue(DebugMenuPresenter.REMOTE_MONITORING_SERVER, "")
}

class LoadRemoveNotificationFuzzinessUseCase(private val keyValueRepository: KeyValueRepository) {
    operator fun invoke(): Boolean = keyValueRepository.getValue(DebugMenuPresenter.REMOVE_NOTIFICATION_FUZZINESS, "false").toBoolean()
}

class GetShortenBackgroundSyncIntervalUseCase(private val keyValueRepository: KeyValueRepository) {
    operator fun invoke(): Boolean = keyValueRepository.getValue(DebugMenuPresenter.SHORTEN_BACKGROUND_SYNC_INTERVAL, "false").toBoolean()
}

class SetShortenBackgroundSyncIntervalUseCase(private val keyValueRepository: KeyValueRepository) {
    operator fun invoke(shorten: Boolean): Completable =
        keyValueRepository.setValue(DebugMenuPresenter.SHORTEN_BACKGROUND_SYNC_INTERVAL, shorten.toString())
}

class SetSafeguardCookieUseCase(private val keyValueRepository: KeyValueRepository) {
    operator fun invoke(cookie: String): Completable = keyValueRepository.setValue(DebugMenuPresenter.SAFEGUARD_COOKIE, cookie)
}

/** Clears the safeguard cookie (the presenter calls it nowhere). */
class ResetSafeguardCookieUseCase(val keyValueRepository: KeyValueRepository)

/** Sets and clears the notification center sync's delay that GetDebugNotificationDelayUseCase reads (the presenter calls them nowhere). */
class SetDebugNotificationDelayUseCase(val keyValueRepository: KeyValueRepository)

class ResetDebugNotificationDelayUseCase(val keyValueRepository: KeyValueRepository)

/** The sync debounce that DebugSyncDebounceUseCase reads, in seconds. */
class SetDebugSyncDebounceUseCase(private val keyValueRepository: KeyValueRepository) {
    operator fun invoke(seconds: Long): Completable = keyValueRepository.setValue(DebugMenuPresenter.DEBUG_SYNC_DEBOUNCE, seconds.toString())
}

/** Drops the sync debounce, so the default holds again. */
class ResetDebugSyncDebounceUseCase(private val keyValueRepository: KeyValueRepository) {
    operator fun invoke(): Completable = keyValueRepository.setValue(DebugMenuPresenter.DEBUG_SYNC_DEBOUNCE, "")
}

class SetShakeToOpenDebugMenuEnabledUseCase(private val keyValueRepository: KeyValueRepository) {
    operator fun invoke(enabled: Boolean): Completable =
        keyValueRepository.setValue(DebugMenuPresenter.SHAKE_TO_OPEN_DEBUG_MENU_ENABLED, enabled.toString())
}
