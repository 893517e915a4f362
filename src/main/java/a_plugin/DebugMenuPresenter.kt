package a_plugin

import android.webkit.URLUtil
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.evromex.android.presentation.debug.DebugNotificationDelayFeature
import com.evromex.android.presentation.debug.DebugSyncDebounceUiState
import com.evromex.android.presentation.debug.DebugSyncDebounceViewState
import com.evromex.android.presentation.debug.FSBButtonsActivity
import com.evromex.android.presentation.debug.FSBDialogActivity
import com.evromex.android.presentation.debug.FSBLegacyDialogActivity
import com.evromex.android.presentation.debug.FsbComposeColorsActivity
import com.evromex.android.presentation.debug.FsbComposeFontStylesActivity
import com.evromex.android.presentation.debug.FsbXmlColorsActivity
import com.evromex.android.presentation.debug.FsbXmlFontStylesActivity
import com.evromex.android.presentation.debug.LegacyFSBButtonsActivity
import com.evromex.android.presentation.debug.ToastActivity
import com.garrorio.evromex.R
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

import java.time.Duration

/**
 * Keeps editable debug settings as Compose state. Validity flags sit beside the text values, so
 * input is stored and shown even when it is invalid.
 */
class DebugMenuPresenter(
    view: DebugMenuContract,
    private val keyValueRepository: KeyValueRepository,
    private val environmentCheck: DemoEnvironmentCheck,
    private val defaultVersionName: String,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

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


    // The settings the menu writes, in the key-value store under the keys their readers name.
    private fun store(key: String, value: String) {
        disposables.add(keyValueRepository.setValue(key, value).subscribe({}, { AppLogger.error("save $key failed", throwable = it) }))
    }

    private fun stored(key: String, default: String = ""): String = keyValueRepository.getValue(key, default)

    private fun flip(key: String) = store(key, (!stored(key, "false").toBoolean()).toString())

    /** The environment checks of the safeguard cookie and debug information sections. */
    val safeguardCookieUseCase: DemoEnvironmentCheck get() = environmentCheck
    val getDebugInformationTool: DemoEnvironmentCheck get() = environmentCheck

    val whatsNewSeenPageState = MutableStateFlow(emptyList<Pair<String, Boolean>>())
    val altHomeDocUrlAvailableState = MutableStateFlow(false)
    val safeguardCookiePreferenceState = MutableStateFlow("")
    val debugNotificationDelayState = MutableStateFlow<DebugNotificationDelayFeature.ViewState>(DebugNotificationDelayFeature.ViewState.DoNothing)
    val debugSyncDebounceUiState = MutableStateFlow(DebugSyncDebounceUiState())
    val debugInformationState = MutableStateFlow("")

    fun onToastClick() = debugMenuView.openScreen(ToastActivity::class.java.name)
    fun onFsbComposeDialogClick() = debugMenuView.openScreen(FSBDialogActivity::class.java.name)
    fun onFsbXmlDialogClick() = debugMenuView.openScreen(FSBLegacyDialogActivity::class.java.name)
    fun onFsbComposeButtonsClick() = debugMenuView.openScreen(FSBButtonsActivity::class.java.name)
    fun onFsbXmlButtonsClick() = debugMenuView.openScreen(LegacyFSBButtonsActivity::class.java.name)
    fun onFsbXmlTextsClick() = debugMenuView.openScreen(FsbXmlFontStylesActivity::class.java.name)
    fun onFsbComposeTextsClick() = debugMenuView.openScreen(FsbComposeFontStylesActivity::class.java.name)
    fun onFsbTabNavigationClick() = debugMenuView.openScreen("com.evromex.android.presentation.debug.FSBTabNavigationActivity")
    fun onFsbComposeColorsClick() = debugMenuView.openScreen(FsbComposeColorsActivity::class.java.name)
    fun onFsbXmlColorsClick() = debugMenuView.openScreen(FsbXmlColorsActivity::class.java.name)

    fun loadShouldWidgetCrash() = debugMenuView.setChecked(R.id.crashWidgetButton, stored(SHOULD_WIDGET_CRASH, "false").toBoolean())
    fun toggleShouldCrashWidget() = flip(SHOULD_WIDGET_CRASH)
    fun loadRemoveNotificationFuzziness() =
        debugMenuView.setChecked(R.id.removeNotificationFuzzinessButton, stored(REMOVE_NOTIFICATION_FUZZINESS, "false").toBoolean())
    fun toggleRemoveNotificationFuzziness(removeNotificationFuzziness: Boolean) =
        store(REMOVE_NOTIFICATION_FUZZINESS, removeNotificationFuzziness.toString())
    fun loadShortenBackgroundSyncInterval() =
        debugMenuView.setChecked(R.id.shortenBackgroundSyncIntervalButton, stored(SHORTEN_BACKGROUND_SYNC_INTERVAL, "false").toBoolean())
    fun toggleShorthenBackgroundSyncInterval() = flip(SHORTEN_BACKGROUND_SYNC_INTERVAL)
    fun loadShakeToOpenDebugMenuEnabled() =
        debugMenuView.setChecked(R.id.shakeToOpenButton, stored(SHAKE_TO_OPEN_DEBUG_MENU_ENABLED, "false").toBoolean())
    fun toggleShakeToOpenDebugMenuEnabled() = flip(SHAKE_TO_OPEN_DEBUG_MENU_ENABLED)

    // The debug remote config: its JSON and whether it is used.
    fun loadRemoteConfig() {
        debugMenuView.setText(R.id.remoteConfigEdit, stored(DEBUG_REMOTE_CONFIG_JSON))
        debugMenuView.setChecked(R.id.remoteConfigCheckBox, stored(DEBUG_REMOTE_CONFIG_JSON_ENABLED, "false").toBoolean())
    }

    fun onRemoteConfigChanged(remoteConfig: String) = debugMenuView.setVisible(R.id.saveRemoteConfigButton, remoteConfig != stored(DEBUG_REMOTE_CONFIG_JSON))

    // Invalid JSON writes nothing.
    fun saveRemoteConfig(remoteConfig: String) {
        if (runCatching { JSONObject(remoteConfig) }.isFailure) return debugMenuView.showErrorMessage("invalid json")
        store(DEBUG_REMOTE_CONFIG_JSON, remoteConfig)
        store(DEBUG_REMOTE_CONFIG_JSON_ENABLED, true.toString())
    }

    fun loadVersionName() {
        lastSavedVersionName.value = stored(VERSION_NAME_KEY, defaultVersionName)
        updateVersionName(lastSavedVersionName.value)
    }

    fun onVersionNameChanged(versionName: String) = updateVersionName(versionName)
    fun onVersionNameToggleClick() = updateVersionName(defaultVersionName)

    fun onVersionNameSaveClick() {
        if (!isVersionNameValidState.value) return
        store(VERSION_NAME_KEY, versionNameState.value)
        lastSavedVersionName.value = versionNameState.value
    }

    // The what's-new pages seen, each with whether it stays marked seen.
    fun loadWhatsNewSeenPages() {
        whatsNewSeenPageState.value = stored(WHATS_NEW_SEEN_PAGE_IDS).split(",").filter { it.isNotEmpty() }.map { it to true }
    }

    fun getWhatsNewSeenState(pageId: String): Boolean = whatsNewSeenPageState.value.any { it.first == pageId && it.second }

    fun updateWhatsNewSeenState(pageId: String, isSeen: Boolean) {
        whatsNewSeenPageState.value = whatsNewSeenPageState.value.map { if (it.first == pageId) pageId to isSeen else it }
        store(WHATS_NEW_SEEN_PAGE_IDS, whatsNewSeenPageState.value.filter { it.second }.joinToString(",") { it.first })
    }

    fun onDebugWhatsNewCopyPageIdsClick() = debugMenuView.copyToClipboard("page ids", whatsNewSeenPageState.value.joinToString { it.first })

    fun loadAlternativeHomeDocumentUrlAvailability() {
        altHomeDocUrlAvailableState.value = stored(ALTERNATIVE_HOME_DOCUMENT_URL).isNotEmpty()
    }

    fun onAddAltDocUrlClicked() {
        val url = alternativeHomeDocumentUrlState.value
        if (url.isEmpty() || !isAlternativeHomeDocumentUrlValidState.value) return
        store(ALTERNATIVE_HOME_DOCUMENT_URL, url)
        altHomeDocUrlAvailableState.value = true
    }

    fun onResetAltDocUrlClicked() {
        store(ALTERNATIVE_HOME_DOCUMENT_URL, "")
        altHomeDocUrlAvailableState.value = false
    }

    fun loadRemoteMonitoringServerEnabled() = updateRemoteMonitoringServer(stored(REMOTE_MONITORING_SERVER))

    fun onResetRemoteMonitoringUrlClick() {
        store(REMOTE_MONITORING_SERVER, "")
        updateRemoteMonitoringServer("")
    }

    fun loadSafeguardCookieUseCase() {
        safeguardCookiePreferenceState.value = stored(SAFEGUARD_COOKIE)
    }

    fun onSafeguardCookieChanged(cookie: String) {
        safeguardCookiePreferenceState.value = cookie
    }

    fun onSafeguardCookieToggleClick() {
        safeguardCookiePreferenceState.value = ""
    }

    fun onSafeguardCookieSaveClick() = store(SAFEGUARD_COOKIE, safeguardCookiePreferenceState.value)

    // A set delay is shown; none shows nothing.
    fun loadDebugNotificationDelayUseCase() {
        val delay = stored(DEBUG_NOTIFICATION_DELAY)
        debugNotificationDelayState.value =
            if (delay.isEmpty()) DebugNotificationDelayFeature.ViewState.DoNothing
            else DebugNotificationDelayFeature.ViewState.Blocked(true, "Notification delay: $delay s")
    }

    fun onCopyDebugInfoClick() = debugMenuView.copyToClipboard("debug information", debugInformationState.value)

    // The sync debounce: shown with its toggle, checked and open while one is set ("debug sync debounce", in seconds,
    // read by SyncWorkerScheduler).
    fun loadDebugSyncDebounceUseCase() {
        val seconds = stored(DEBUG_SYNC_DEBOUNCE)
        debugSyncDebounceUiState.value = DebugSyncDebounceUiState(
            DebugSyncDebounceViewState.SHOW, seconds.isNotEmpty(), seconds.isNotEmpty(), seconds, true, seconds.toLongOrNull() ?: 0L
        )
    }

    // Unchecking drops the debounce, so the default holds again.
    fun toggleDebounceSync() {
        val checked = !debugSyncDebounceUiState.value.isToggleChecked
        if (!checked) store(DEBUG_SYNC_DEBOUNCE, "")
        debugSyncDebounceUiState.value = debugSyncDebounceUiState.value.copy(isToggleChecked = checked, isExpanded = checked)
    }

    fun setDebounceTime(debounceTime: String) {
        debugSyncDebounceUiState.value =
            debugSyncDebounceUiState.value.copy(debounceTime = debounceTime, isTextFieldValid = parseSecondsToDuration(debounceTime).first)
    }

    fun cleanDebounceTextField() = setDebounceTime("")
    fun calculateBestTimeById() = onDebugSyncDebounceCalculateClick()

    fun onDebugSyncDebounceCalculateClick() {
        val duration = parseSecondsToDuration(debugSyncDebounceUiState.value.debounceTime).second ?: return
        debugSyncDebounceUiState.value = debugSyncDebounceUiState.value.copy(calculatedDebounceTime = duration.seconds)
    }

    fun onDebugSyncDebounceCalculateCancelClick() = loadDebugSyncDebounceUseCase()

    fun onDebugSyncDebounceCalculateApplyClick() {
        onDebugSyncDebounceCalculateClick()
        store(DEBUG_SYNC_DEBOUNCE, debugSyncDebounceUiState.value.calculatedDebounceTime.toString())
    }

    fun onCopyToClipboardClick() =
        debugMenuView.copyToClipboard("debounce", debugSyncDebounceUiState.value.calculatedDebounceTime.toString())

    companion object {
        const val SHOULD_WIDGET_CRASH = "should widget crash"
        const val REMOVE_NOTIFICATION_FUZZINESS = "remove notification fuzziness"
        const val SHORTEN_BACKGROUND_SYNC_INTERVAL = "shorten background sync interval"
        const val SHAKE_TO_OPEN_DEBUG_MENU_ENABLED = "shake to open debug menu enabled"
        const val DEBUG_REMOTE_CONFIG_JSON = "debug remote config json"
        const val DEBUG_REMOTE_CONFIG_JSON_ENABLED = "debug remote config json enabled"
        const val VERSION_NAME_KEY = "version name key"
        const val WHATS_NEW_SEEN_PAGE_IDS = "WHATS_NEW_SEEN_PAGE_IDS"
        const val ALTERNATIVE_HOME_DOCUMENT_URL = "alternative home document url"
        const val REMOTE_MONITORING_SERVER = "remote monitoring server"
        const val SAFEGUARD_COOKIE = "safeguard cookie"
        const val DEBUG_NOTIFICATION_DELAY = "debug notification delay"
        const val DEBUG_SYNC_DEBOUNCE = "debug sync debounce"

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
