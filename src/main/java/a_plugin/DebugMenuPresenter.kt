package a_plugin

import android.webkit.URLUtil
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import java.time.Duration

/**
 * Keeps editable debug settings as Compose state. Validity flags sit beside the text values, so
 * input is stored and shown even when it is invalid.
 */
class DebugMenuPresenter(
    view: DebugMenuContract,
    private val loadVersionNameUseCase: VersionNameHolder,
    private val saveVersionNameUseCase: SaveVersionNameUseCase,
    private val overrideWhatsNewSeenPagesUseCase: OverrideWhatsNewSeenPagesUseCase,
    private val loadWhatsNewSeenPageIdsUseCase: LoadWhatsNewSeenPageIdsUseCase,
    private val updateShouldWidgetCrashUseCase: WidgetConfigHolder,
    private val loadShouldWidgetCrashUseCase: LoadShouldWidgetCrashUseCase,
    private val loadRemoteConfigUseCase: LoadRemoteConfigUseCase,
    private val updateDebugRemoteConfigUseCase: UpdateDebugRemoteConfigUseCase,
    private val validateDebugRemoteConfigUseCase: ValidateDebugRemoteConfigUseCase,
    private val isDebugRemoteConfigEnabledUseCase: RemoteConfigHolder,
    private val setAlternativeHomeDocumentUrlUseCase: SetAlternativeHomeDocumentUrlUseCase,
    private val loadAlternativeHomeDocumentUrlUseCase: EnvironmentHolder,
    private val removeAlternativeHomeDocumentUrlUseCase: RemoveAlternativeHomeDocumentUrlUseCase,
    private val setRemoteMonitoringServerUseCase: RemoteMonitoringRepositoryHolder,
    private val loadRemoteMonitoringServerUseCase: LoadRemoteMonitoringServerUseCase,
    private val removeRemoteMonitoringServerUseCase: RemoveRemoteMonitoringServerUseCase,
    private val removeNotificationFuzzinessUseCase: ShoppingListRepositoryWrapper,
    private val loadRemoveNotificationFuzzinessUseCase: LoadRemoveNotificationFuzzinessUseCase,
    private val setShortenBackgroundSyncIntervalUseCase: SetShortenBackgroundSyncIntervalUseCase,
    private val getShortenBackgroundSyncIntervalUseCase: GetShortenBackgroundSyncIntervalUseCase,
    private val setSafeguardCookieUseCase: SetSafeguardCookieUseCase,
    private val resetSafeguardCookieUseCase: ResetSafeguardCookieUseCase,
    private val getSafeguardCookieUseCase: EnvironmentAwareRepository,
    private val getDebugNotificationDelayUseCase: GetDebugNotificationDelayUseCase,
    private val setDebugNotificationDelayUseCase: SetDebugNotificationDelayUseCase,
    private val resetDebugNotificationDelayUseCase: ResetDebugNotificationDelayUseCase,
    private val getDebugSyncDebounceUseCase: RepositoryLoader,
    private val setDebugSyncDebounceUseCase: SetDebugSyncDebounceUseCase,
    private val resetDebugSyncDebounceUseCase: ResetDebugSyncDebounceUseCase,
    private val defaultVersionName: String,
    private val getShakeToOpenDebugMenuEnabledUseCase: RepositoryHolder,
    private val setShakeToOpenDebugMenuEnabledUseCase: SetShakeToOpenDebugMenuEnabledUseCase,
    private val shakeToOpenController: ShakeToOpenController,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter<DebugMenuContract>(mvpPresenterParams, view) {

    private val debugMenuView: DebugMenuContract = view

    private val versionNameState = mutableStateOf("")
    // Each public "Copy" property points to the same MutableState object as its private field, not
    // a copy. Writes through it change the presenter's state.
    val versionNameStateCopy: MutableState<String> = versionNameState

    private val isVersionNameValidState = mutableStateOf(true)
    val isVersionNameValidStateCopy: MutableState<Boolean> = isVersionNameValidState

    private val lastSavedVersionName = mutableStateOf("")
    val lastSavedVersionNameCopy: MutableState<String> = lastSavedVersionName

    private val alternativeHomeDocumentUrlState = mutableStateOf("")
    val alternativeHomeDocumentUrlStateCopy: MutableState<String> = alternativeHomeDocumentUrlState

    private val remoteMonitoringServerState = mutableStateOf("")
    val remoteMonitoringServerStateCopy: MutableState<String> = remoteMonitoringServerState

    private val isAlternativeHomeDocumentUrlValidState = mutableStateOf(true)
    val isAlternativeHomeDocumentUrlValidStateCopy: MutableState<Boolean> = isAlternativeHomeDocumentUrlValidState

    private val isRemoteMonitoringServerValidState = mutableStateOf(true)
    val isRemoteMonitoringServerValidStateCopy: MutableState<Boolean> = isRemoteMonitoringServerValidState

    private val safeguardCookieState = mutableStateOf("")
    val safeguardCookieStateCopy: MutableState<String> = safeguardCookieState

    private val debugNotificationTextState = mutableStateOf("")
    val debugNotificationTextStateCopy: MutableState<String> = debugNotificationTextState

    private val isShortenBackgroundSyncEnabledState = mutableStateOf(true)
    val isShortenBackgroundSyncEnabledStateCopy: MutableState<Boolean> = isShortenBackgroundSyncEnabledState

    private val debugSyncDebounceState = mutableStateOf("")
    val debugSyncDebounceStateCopy: MutableState<String> = debugSyncDebounceState

    private val isShakeToOpenDebugMenuEnabledState = mutableStateOf(true)
    val isShakeToOpenDebugMenuEnabledStateCopy: MutableState<Boolean> = isShakeToOpenDebugMenuEnabledState

    // No validation is done here; any text is accepted.
    fun updateSafeGuardCookie(newSafeGuardCookie: String) {
        safeguardCookieState.value = newSafeGuardCookie
    }

    // An empty string counts as valid. Anything else must pass URLUtil.isValidUrl. The text is
    // stored either way.
    fun updateAlternativeHomeDocumentUrl(newAlternativeHomeDocumentUrl: String) {
        isAlternativeHomeDocumentUrlValidState.value = newAlternativeHomeDocumentUrl.isEmpty() ||
            URLUtil.isValidUrl(newAlternativeHomeDocumentUrl)
        alternativeHomeDocumentUrlState.value = newAlternativeHomeDocumentUrl
    }

    // Same rule as the home document URL: empty is valid, and the text is kept even when invalid.
    fun updateRemoteMonitoringServer(newRemoteMonitoringServer: String) {
        remoteMonitoringServerState.value = newRemoteMonitoringServer
        isRemoteMonitoringServerValidState.value = newRemoteMonitoringServer.isEmpty() ||
            URLUtil.isValidUrl(newRemoteMonitoringServer)
    }

    fun updateVersionName(newVersionName: String) {
        versionNameState.value = newVersionName
        isVersionNameValidState.value = newVersionName.matches("^([0-9]\\d*).([0-9]\\d*)(.[0-9]\\d*)?\$".toRegex())
    }

    companion object {
        /**
         * Returns (isValid, duration). Examples: "" gives (true, null), "30" gives (true, 30s),
         * "0" gives (true, Duration.ZERO), and "-5" or "abc" gives (false, null).
         */
        fun parseSecondsToDuration(debounceSeconds: String): Pair<Boolean, Duration?> {
            if (debounceSeconds.isEmpty()) {
                return true to null
            }

            // If toLongOrNull returns null, the input is marked invalid. That covers text with
            // spaces and values too large for a Long.
            return debounceSeconds.toLongOrNull()
                ?.takeIf { it >= 0 }
                ?.let { true to Duration.ofSeconds(it) }
                ?: (false to null)
        }
    }
}
