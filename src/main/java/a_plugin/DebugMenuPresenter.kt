/*
 * Backs a debug settings menu. It holds Compose MutableState and StateFlow fields that the screen
 * reads and edits, and it turns clicks into reads and writes of stored debug settings through the
 * injected use cases and key-value repositories. The load methods read stored values on demand,
 * some of them synchronously through blockingGet, and push them into those state fields or into
 * view widgets by id through setChecked and setText. Every write goes through store, which
 * subscribes to the returned Completable and only logs a failure. Callers update their local state
 * at once, without waiting for the write. The state fields start from fixed defaults, so a
 * section's load method has to run before that section shows stored values.
 */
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
import io.reactivex.rxjava3.core.Completable

import java.time.Duration

/**
 * Parameters typed as holders, wrappers or repositories are not invoked: the presenter reaches
 * into their repository property and calls getValue or setValue with a companion key itself. The
 * use case types are called as functions that return a value or a Completable.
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
) : BasePresenter(mvpPresenterParams, view) {

    // The same view is also passed to BasePresenter; every screen call here goes through this
    // typed reference: openScreen, setChecked, setText, setVisible, copyToClipboard and
    // showErrorMessage.
    private val debugMenuView: DebugMenuContract = view

    private val versionNameState = mutableStateOf("")
    // Each public Copy property refers to the very same state object as its private twin, not a
    // snapshot, so a write through either one changes the field the screen shows.
    val versionNameStateCopy: MutableState<String> = versionNameState

    // Starts true so the version field shows no error before loadVersionName runs.
    private val isVersionNameValidState = mutableStateOf(true)
    val isVersionNameValidStateCopy: MutableState<Boolean> = isVersionNameValidState

    // Holds the name last loaded or saved, which stays apart from versionNameState while the user
    // edits.
    private val lastSavedVersionName = mutableStateOf("")
    val lastSavedVersionNameCopy: MutableState<String> = lastSavedVersionName

    private val alternativeHomeDocumentUrlState = mutableStateOf("")
    val alternativeHomeDocumentUrlStateCopy: MutableState<String> = alternativeHomeDocumentUrlState

    private val remoteMonitoringServerState = mutableStateOf("")
    val remoteMonitoringServerStateCopy: MutableState<String> = remoteMonitoringServerState

    // Both URL validity flags start true, and the update methods below also set them true for
    // empty text.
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

    fun updateSafeGuardCookie(newSafeGuardCookie: String) {
        safeguardCookieState.value = newSafeGuardCookie
    }

    fun updateAlternativeHomeDocumentUrl(newAlternativeHomeDocumentUrl: String) {
        isAlternativeHomeDocumentUrlValidState.value = newAlternativeHomeDocumentUrl.isEmpty() ||
            URLUtil.isValidUrl(newAlternativeHomeDocumentUrl)
        alternativeHomeDocumentUrlState.value = newAlternativeHomeDocumentUrl
    }

    fun updateRemoteMonitoringServer(newRemoteMonitoringServer: String) {
        remoteMonitoringServerState.value = newRemoteMonitoringServer
        // Same rule as the home document URL: empty is valid, otherwise URLUtil.isValidUrl
        // decides, and the text is kept even when invalid.
        isRemoteMonitoringServerValidState.value = newRemoteMonitoringServer.isEmpty() ||
            URLUtil.isValidUrl(newRemoteMonitoringServer)
    }

    fun updateVersionName(newVersionName: String) {
        versionNameState.value = newVersionName
        isVersionNameValidState.value = newVersionName.matches("^([0-9]\\d*)\\.([0-9]\\d*)(\\.[0-9]\\d*)?\$".toRegex())
    }


    // The settings the menu writes, through their use cases, under the keys their readers name.
    private fun store(setting: String, write: Completable) {
        // Subscribing here is what starts the write, and the subscription is kept in disposables.
        // Success does nothing, and a failure is only logged with the setting name, so callers
        // that already changed their state are not rolled back.
        disposables.add(write.subscribe({}, { AppLogger.error("save $setting failed", throwable = it) }))
    }

    // Stored as a string with "false" as the default; toBoolean gives true only for "true" in any
    // letter case, so any other stored text reads as false.
    private fun shouldWidgetCrash() = loadShouldWidgetCrashUseCase.keyValueRepository.getValue(SHOULD_WIDGET_CRASH, "false").toBoolean()

    // Uses the companion reader so this menu and the shake detector read the same key with the
    // same default.
    private fun shakeToOpenDebugMenuEnabled() = shakeToOpenDebugMenuEnabled(getShakeToOpenDebugMenuEnabledUseCase)

    /** The environment checks of the safeguard cookie and debug information sections. */
    val safeguardCookieUseCase: EnvironmentAwareRepository get() = getSafeguardCookieUseCase
    // Both properties hand out the same getSafeguardCookieUseCase instance.
    val getDebugInformationTool: EnvironmentAwareRepository get() = getSafeguardCookieUseCase

    // Pairs of page id and whether the page stays marked seen; empty until loadWhatsNewSeenPages
    // runs.
    val whatsNewSeenPageState = MutableStateFlow(emptyList<Pair<String, Boolean>>())
    val altHomeDocUrlAvailableState = MutableStateFlow(false)
    val safeguardCookiePreferenceState = MutableStateFlow("")
    // DoNothing until loadDebugNotificationDelayUseCase finds a stored delay.
    val debugNotificationDelayState = MutableStateFlow<DebugNotificationDelayFeature.ViewState>(DebugNotificationDelayFeature.ViewState.DoNothing)
    // Default UI state until loadDebugSyncDebounceUseCase fills it from storage.
    val debugSyncDebounceUiState = MutableStateFlow(DebugSyncDebounceUiState())
    val debugInformationState = MutableStateFlow("")

    // Each click hands the view only a fully qualified class name string to open.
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

    // Pushes the stored flag into the checkbox with that id; the toggles below do not update the
    // checkbox themselves.
    fun loadShouldWidgetCrash() = debugMenuView.setChecked(R.id.crashWidgetButton, shouldWidgetCrash())
    // Reads the stored flag and writes its negation, so a stored "false" becomes "true".
    fun toggleShouldCrashWidget() = store(
        "should widget crash", updateShouldWidgetCrashUseCase.widgetConfigRepository.setValue(SHOULD_WIDGET_CRASH, (!shouldWidgetCrash()).toString())
    )
    fun loadRemoveNotificationFuzziness() =
        debugMenuView.setChecked(R.id.removeNotificationFuzzinessButton, loadRemoveNotificationFuzzinessUseCase())
    // Unlike the other toggles, this one writes the value the caller passes instead of negating
    // the stored one.
    fun toggleRemoveNotificationFuzziness(removeNotificationFuzziness: Boolean) = store(
        "remove notification fuzziness",
        removeNotificationFuzzinessUseCase.repository.setValue(REMOVE_NOTIFICATION_FUZZINESS, removeNotificationFuzziness.toString())
    )
    fun loadShortenBackgroundSyncInterval() =
        debugMenuView.setChecked(R.id.shortenBackgroundSyncIntervalButton, getShortenBackgroundSyncIntervalUseCase())
    // Negates the value read from getShortenBackgroundSyncIntervalUseCase and stores the result.
    fun toggleShorthenBackgroundSyncInterval() =
        store("shorten background sync interval", setShortenBackgroundSyncIntervalUseCase(!getShortenBackgroundSyncIntervalUseCase()))
    fun loadShakeToOpenDebugMenuEnabled() = debugMenuView.setChecked(R.id.shakeToOpenButton, shakeToOpenDebugMenuEnabled())
    // The shake detector follows the setting at once.
    fun toggleShakeToOpenDebugMenuEnabled() {
        // Read once, so the stored value and the detector get the same flag.
        val enabled = !shakeToOpenDebugMenuEnabled()
        store("shake to open enabled", setShakeToOpenDebugMenuEnabledUseCase(enabled))
        // Set right after the write starts, not after it completes. If the write fails, which is
        // only logged, the detector runs with a flag that storage does not hold.
        shakeToOpenController.sensorEnabled = enabled
        shakeToOpenController.registerIfActive()
    }

    // The debug remote config: its JSON and whether it is used.
    fun loadRemoteConfig() {
        debugMenuView.setText(R.id.remoteConfigEdit, loadRemoteConfigUseCase())
        // The enabled flag is read straight from the repository inside RemoteConfigHolder, not
        // through a use case call.
        debugMenuView.setChecked(R.id.remoteConfigCheckBox, isDebugRemoteConfigEnabledUseCase.remoteConfigRepository.isDebugRemoteConfigEnabled())
    }

    // Compares with the stored JSON on every change, so the save button shows only while the edit
    // differs; typing the stored text back hides it again.
    fun onRemoteConfigChanged(remoteConfig: String) = debugMenuView.setVisible(R.id.saveRemoteConfigButton, remoteConfig != loadRemoteConfigUseCase())

    // Invalid JSON writes nothing.
    fun saveRemoteConfig(remoteConfig: String) {
        // The error message is shown through the view and the method ends there.
        if (!validateDebugRemoteConfigUseCase(remoteConfig)) return debugMenuView.showErrorMessage("invalid json")
        store("debug remote config", updateDebugRemoteConfigUseCase(remoteConfig))
    }

    fun loadVersionName() {
        // Falls back to defaultVersionName when nothing is stored. Passing the result through
        // updateVersionName fills the field and recomputes its validity, so a stored name that
        // fails the pattern loads already flagged.
        lastSavedVersionName.value = loadVersionNameUseCase.versionNameRepository.getValue(VERSION_NAME_KEY, defaultVersionName)
        updateVersionName(lastSavedVersionName.value)
    }

    fun onVersionNameChanged(versionName: String) = updateVersionName(versionName)
    // Only resets the field to the default; nothing is stored until the save click.
    fun onVersionNameToggleClick() = updateVersionName(defaultVersionName)

    fun onVersionNameSaveClick() {
        // Saving an invalid name is a silent no-op.
        if (!isVersionNameValidState.value) return
        store("version name", saveVersionNameUseCase(versionNameState.value))
        // The name is marked saved as soon as the write starts, before it is known to succeed.
        lastSavedVersionName.value = versionNameState.value
    }

    // The what's-new pages seen, each with whether it stays marked seen.
    fun loadWhatsNewSeenPages() {
        // Every stored id starts checked.
        whatsNewSeenPageState.value = loadWhatsNewSeenPageIdsUseCase().map { it to true }
    }

    // False both for unchecked pages and for ids not in the list.
    fun getWhatsNewSeenState(pageId: String): Boolean = whatsNewSeenPageState.value.any { it.first == pageId && it.second }

    fun updateWhatsNewSeenState(pageId: String, isSeen: Boolean) {
        // Unchecked pages stay in the list with false, so their rows stay on screen, but only
        // pairs with true are stored, replacing the whole stored list. Example: with
        // [(a,true),(b,true)], the call ("b", false) shows [(a,true),(b,false)] and stores ["a"];
        // checking "b" again stores ["a","b"]. An unknown id changes nothing and stores the
        // current list again.
        whatsNewSeenPageState.value = whatsNewSeenPageState.value.map { if (it.first == pageId) pageId to isSeen else it }
        store("seen pages", overrideWhatsNewSeenPagesUseCase(whatsNewSeenPageState.value.filter { it.second }.map { it.first }))
    }

    // Copies every id in the list, unchecked ones too, joined with ", " as in "a, b".
    fun onDebugWhatsNewCopyPageIdsClick() = debugMenuView.copyToClipboard("page ids", whatsNewSeenPageState.value.joinToString { it.first })

    fun loadAlternativeHomeDocumentUrlAvailability() {
        // Sets the flag from what the environment repository reports; on error the failure is only
        // logged and the flag keeps its value.
        disposables.add(
            loadAlternativeHomeDocumentUrlUseCase.environmentRepository.hasAlternativeHomeDocumentUrl().subscribe(
                { altHomeDocUrlAvailableState.value = it }, { AppLogger.error("load alternative home document url failed", throwable = it) }
            )
        )
    }

    fun onAddAltDocUrlClicked() {
        val url = alternativeHomeDocumentUrlState.value
        // Empty or invalid text does nothing.
        if (url.isEmpty() || !isAlternativeHomeDocumentUrlValidState.value) return
        store("alternative home document url", setAlternativeHomeDocumentUrlUseCase(url))
        // Shown as available at once, without waiting for the write.
        altHomeDocUrlAvailableState.value = true
    }

    fun onResetAltDocUrlClicked() {
        store("alternative home document url", removeAlternativeHomeDocumentUrlUseCase())
        // Hidden at once, without waiting for the removal.
        altHomeDocUrlAvailableState.value = false
    }

    // Fills the server field from storage and validates it like typed text.
    fun loadRemoteMonitoringServerEnabled() = updateRemoteMonitoringServer(loadRemoteMonitoringServerUseCase())

    fun onResetRemoteMonitoringUrlClick() {
        store("remote monitoring server", removeRemoteMonitoringServerUseCase())
        // Clearing the field also sets its validity back to true, since empty counts as valid.
        updateRemoteMonitoringServer("")
    }

    fun loadSafeguardCookieUseCase() {
        // Read directly under SAFEGUARD_COOKIE, with "" when the key is absent; this fills
        // safeguardCookiePreferenceState, the field the save click reads.
        safeguardCookiePreferenceState.value = getSafeguardCookieUseCase.repository.getValue(SAFEGUARD_COOKIE, "")
    }

    fun onSafeguardCookieChanged(cookie: String) {
        safeguardCookiePreferenceState.value = cookie
    }

    fun onSafeguardCookieToggleClick() {
        // Clears only the field; the stored cookie stays until the save click, which would then
        // store empty text.
        safeguardCookiePreferenceState.value = ""
    }

    // Stores the field as it is, empty text included.
    fun onSafeguardCookieSaveClick() = store("safeguard cookie", setSafeguardCookieUseCase(safeguardCookiePreferenceState.value))

    // A set delay is shown; none shows nothing.
    fun loadDebugNotificationDelayUseCase() {
        // blockingGet waits on the calling thread for the stored delay, and a null result maps to
        // DoNothing. Duration.seconds drops fractions, so 90 s shows "Notification delay: 90 s"
        // and 1500 ms shows "1 s".
        val delay = getDebugNotificationDelayUseCase.getDebugNotificationDelay().blockingGet()
        debugNotificationDelayState.value =
            if (delay == null) DebugNotificationDelayFeature.ViewState.DoNothing
            else DebugNotificationDelayFeature.ViewState.Blocked(true, "Notification delay: ${delay.seconds} s")
    }

    fun onCopyDebugInfoClick() = debugMenuView.copyToClipboard("debug information", debugInformationState.value)

    // The sync debounce: shown with its toggle, checked and open while one is set ("debug sync debounce", in seconds,
    // read by SyncWorkerScheduler).
    fun loadDebugSyncDebounceUseCase() {
        // A missing debounce becomes empty text and a stored one its whole seconds. A stored 45 s
        // gives the text "45" and a calculated value of 45; none gives "" and 0, because
        // toLongOrNull on empty text is null. The text field starts valid either way.
        val seconds = getDebugSyncDebounceUseCase.load().blockingGet()?.seconds?.toString().orEmpty()
        debugSyncDebounceUiState.value = DebugSyncDebounceUiState(
            DebugSyncDebounceViewState.SHOW, seconds.isNotEmpty(), seconds.isNotEmpty(), seconds, true, seconds.toLongOrNull() ?: 0L
        )
    }

    // Unchecking drops the debounce, so the default holds again.
    fun toggleDebounceSync() {
        val checked = !debugSyncDebounceUiState.value.isToggleChecked
        // Checking the toggle only opens the field; nothing is stored until the apply click.
        if (!checked) store("debug sync debounce", resetDebugSyncDebounceUseCase())
        // The text and the calculated value are kept, so checking again shows them.
        debugSyncDebounceUiState.value = debugSyncDebounceUiState.value.copy(isToggleChecked = checked, isExpanded = checked)
    }

    fun setDebounceTime(debounceTime: String) {
        debugSyncDebounceUiState.value =
            debugSyncDebounceUiState.value.copy(debounceTime = debounceTime, isTextFieldValid = parseSecondsToDuration(debounceTime).first)
    }

    // Empty text counts as valid.
    fun cleanDebounceTextField() = setDebounceTime("")
    // Same as the calculate click.
    fun calculateBestTimeById() = onDebugSyncDebounceCalculateClick()

    fun onDebugSyncDebounceCalculateClick() {
        // Empty or invalid text returns here and leaves the previous calculated value; "120" sets
        // it to 120.
        val duration = parseSecondsToDuration(debugSyncDebounceUiState.value.debounceTime).second ?: return
        debugSyncDebounceUiState.value = debugSyncDebounceUiState.value.copy(calculatedDebounceTime = duration.seconds)
    }

    // Reloads from storage, dropping the typed text and the calculated value.
    fun onDebugSyncDebounceCalculateCancelClick() = loadDebugSyncDebounceUseCase()

    fun onDebugSyncDebounceCalculateApplyClick() {
        // Recalculates from the text first. If the text is empty or invalid, nothing changes, and
        // the calculated value already present, the loaded one or 0, is what gets stored.
        onDebugSyncDebounceCalculateClick()
        store("debug sync debounce", setDebugSyncDebounceUseCase(debugSyncDebounceUiState.value.calculatedDebounceTime))
    }

    // Copies the calculated seconds, not the typed text.
    fun onCopyToClipboardClick() =
        debugMenuView.copyToClipboard("debounce", debugSyncDebounceUiState.value.calculatedDebounceTime.toString())

    // These strings are the storage keys; renaming one means values stored under the old text are
    // no longer read through it.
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

        /** The stored "Shake to open" setting, which the shake detector also starts with. */
        fun shakeToOpenDebugMenuEnabled(setting: RepositoryHolder) =
            setting.repository.getValue(SHAKE_TO_OPEN_DEBUG_MENU_ENABLED, "false").toBoolean()

        // Returns whether the text is acceptable and, when it holds a number, that many seconds.
        // Empty text is acceptable but yields no duration; non-numbers, negatives and values
        // beyond the Long range are not acceptable. So "90" gives (true, 90 s), "" gives (true,
        // null), and "-5", " 5" and "9223372036854775808" give (false, null).
        fun parseSecondsToDuration(debounceSeconds: String): Pair<Boolean, Duration?> {
            if (debounceSeconds.isEmpty()) {
                return true to null
            }

            return debounceSeconds.toLongOrNull()
                ?.takeIf { it >= 0 }
                ?.let { true to Duration.ofSeconds(it) }
                ?: (false to null)
        }
    }
}
