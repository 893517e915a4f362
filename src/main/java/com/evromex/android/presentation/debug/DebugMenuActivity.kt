/*
 * Hosts a debug menu screen that combines an inflated view layout with Compose sections. onCreate
 * inflates the binding, fills each placeholder view with its Compose renderer, then triggers the
 * presenter's load calls. The classic widgets get their click, check and text listeners in
 * onResume and lose them again in onPause, so those presenter calls only fire while the screen is
 * in the foreground. The Compose sections read presenter state holders and send edits, toggles and
 * button presses back to the presenter. The presenter is fetched from Koin on first access, with
 * this activity passed to it as a parameter.
 */
package com.evromex.android.presentation.debug

import a_plugin.ActivityThemeHelper
import a_plugin.AppBarInsetsHandler
import a_plugin.DebugMenuBinding
import a_plugin.DebugMenuContract
import a_plugin.DebugMenuPresenter
import a_plugin.DebugNoopListener
import a_plugin.OutlinedInputFieldScaffold
import a_plugin.applyInsets
import a_plugin.getCoreVersionInfo
import org.koin.core.parameter.parametersOf
import a_plugin.setComposeContent
import a_plugin.themeColors
import a_plugin.themeTypography

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.widget.CompoundButton

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.view.updatePadding

import com.evromex.android.foundation.presentation.extensions.afterTextChanged
import base.BaseActivity
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.common.models.getBuildInfo
import com.garrorio.uicomponents.android.fsb.compose.ButtonType
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.KDXButtonByType

import kotlin.LazyThreadSafetyMode

/**
 * Acts as the DebugMenuContract view that parametersOf(this) hands to the presenter's Koin
 * definition.
 */
class DebugMenuActivity : BaseActivity(),
    DebugMenuContract {

    /**
     * Assigned at the end of onCreate and read by onResume and onPause, so reading it before
     * onCreate finishes throws the lateinit error.
     */
    lateinit var binding: DebugMenuBinding
    /**
     * Holds the watcher created in each onResume so onPause can remove that same instance; reading
     * it before the first onResume would throw the lateinit error.
     */
    lateinit var remoteConfigInputTextWatcher: TextWatcher

    /**
     * Resolved on first access, not when the activity is constructed. SYNCHRONIZED makes
     * concurrent first reads share one resolved instance. PresenterResolver is the initializer,
     * and parametersOf(this) passes this activity to the definition.
     */
    override val presenter: DebugMenuPresenter by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        PresenterResolver(this, null) { parametersOf(this) }
    )

    /**
     * Listeners are kept in fields so that onResume reattaches the same objects every time. This
     * one ignores the checked value and lets the presenter flip its own stored flag.
     */
    val crashWidgetCheckListener =
        CompoundButton.OnCheckedChangeListener { _, _ -> presenter.toggleShouldCrashWidget() }
    /**
     * Unlike the other switches, this one forwards the new checked value instead of asking the
     * presenter to flip a flag.
     */
    val removeNotificationFuzzinessCheckListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            presenter.toggleRemoveNotificationFuzziness(
                removeNotificationFuzziness = isChecked
            )
        }
    /**
     * Ignores the checked value, like the crash widget listener; the presenter toggles the stored
     * setting.
     */
    val shortenSyncCheckListener =
        CompoundButton.OnCheckedChangeListener { _, _ -> presenter.toggleShorthenBackgroundSyncInterval() }
    val shakeToOpenCheckListener =
        CompoundButton.OnCheckedChangeListener { _, _ -> presenter.toggleShakeToOpenDebugMenuEnabled() }

    /**
     * Sets up the views and Compose sections first and then starts the presenter loads, so every
     * section already exists when the loaded values arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so that the theme is in place before the base activity
        // runs and before the layout below is inflated with it.
        ActivityThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)

        // Kept in a local until every section is wired, then published to the field near the end.
        val binding = DebugMenuBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The app bar handles its own insets through AppBarInsetsHandler, while the scroll view
        // below only takes the bottom inset.
        binding.appbar.applyInsets(AppBarInsetsHandler())

        // Pads the bottom of the scroll view by the bottom inset so that the last items can scroll
        // clear of it.
        binding.scrollview.applyInsets { view, insets ->
            view.updatePadding(bottom = insets.bottom)
        }

        // Each placeholder view in the layout gets exactly one Compose renderer. Sections that
        // collect presenter state recompose when that state changes.
        binding.versionsSection.setComposeContent {
            renderVersionsSection()
        }

        binding.versionNameOverride.setComposeContent {
            renderVersionNameOverrideSection()
        }

        binding.whatsNewSeenPages.setComposeContent {
            renderWhatsNewSeenPages()
        }

        binding.alternativeHomeDocumentUrl.setComposeContent {
            renderAlternativeHomeDocumentUrl()
        }

        binding.remoteMonitoringServer.setComposeContent {
            renderRemoteMonitoringServerSection()
        }

        binding.safeGuardCookie.setComposeContent {
            renderSafeGuardCookieSection()
        }

        binding.debugNotificationDelay.setComposeContent {
            renderDebugNotificationDelaySection()
        }

        binding.debugSyncDebounce.setComposeContent {
            renderDebugSyncDebounceSection()
        }

        binding.coreDevSettingsPlugin.setComposeContent {
            renderDevSettingsPluginSection()
        }

        // Published only after setup, so onResume, which runs after onCreate, sees a fully wired
        // binding.
        this.binding = binding

        // Called after the views and Compose sections are set up; each call fetches one setting
        // shown on this screen.
        presenter.loadVersionName()
        presenter.loadWhatsNewSeenPages()
        presenter.loadAlternativeHomeDocumentUrlAvailability()
        presenter.loadShouldWidgetCrash()
        presenter.loadRemoteConfig()
        presenter.loadRemoveNotificationFuzziness()
        presenter.loadShortenBackgroundSyncInterval()
        presenter.loadShakeToOpenDebugMenuEnabled()
        presenter.loadRemoteMonitoringServerEnabled()
        presenter.loadSafeguardCookieUseCase()
        presenter.loadDebugNotificationDelayUseCase()
        presenter.loadDebugSyncDebounceUseCase()
    }

    /**
     * Wires every click, check and text listener while the screen is in the foreground; onPause
     * clears each one again.
     */
    override fun onResume() {
        super.onResume()
        with(binding) {
            toastButton.setOnClickListener { presenter.onToastClick() }
            // The crash button gets a DebugNoopListener instead of a presenter call.
            crashButton.setOnClickListener(DebugNoopListener())
            fsbComposeDialog.setOnClickListener { presenter.onFsbComposeDialogClick() }
            fsbXmlDialog.setOnClickListener { presenter.onFsbXmlDialogClick() }
            fsbComposeButtonsButton.setOnClickListener { presenter.onFsbComposeButtonsClick() }
            fsbXmlButtonsButton.setOnClickListener { presenter.onFsbXmlButtonsClick() }
            // Reuses the listener fields, so the same instances are attached on every resume.
            crashWidgetButton.setOnCheckedChangeListener(crashWidgetCheckListener)
            removeNotificationFuzzinessButton.setOnCheckedChangeListener(removeNotificationFuzzinessCheckListener)
            shortenBackgroundSyncIntervalButton.setOnCheckedChangeListener(shortenSyncCheckListener)
            shakeToOpenButton.setOnCheckedChangeListener(shakeToOpenCheckListener)
            // Only gates editing of the config field; nothing is sent to the presenter here.
            remoteConfigCheckBox.setOnCheckedChangeListener { _, isChecked ->
                remoteConfigEdit.isEnabled = isChecked
            }
            // Hides the keyboard and the save button before saving. If the text is null, the save
            // call is skipped but the button still stays hidden.
            saveRemoteConfigButton.setOnClickListener {
                hideKeyboard()
                saveRemoteConfigButton.hide()
                remoteConfigEdit.text?.run {
                    presenter.saveRemoteConfig(
                        remoteConfig = toString()
                    )
                }
            }
            // A new watcher is created on each resume and stored so that onPause can remove it;
            // every text change is passed to the presenter.
            remoteConfigInputTextWatcher = remoteConfigEdit.afterTextChanged {
                presenter.onRemoteConfigChanged(it)
            }
            fsbXmlTextsButton.setOnClickListener { presenter.onFsbXmlTextsClick() }
            fsbComposeTextsButton.setOnClickListener { presenter.onFsbComposeTextsClick() }
            fsbTabNavigationButton.setOnClickListener { presenter.onFsbTabNavigationClick() }
            fsbComposeColorsButton.setOnClickListener { presenter.onFsbComposeColorsClick() }
            fsbXmlColorsButton.setOnClickListener { presenter.onFsbXmlColorsClick() }
        }
    }

    /**
     * Mirrors onResume: each listener set there is cleared here. The text watcher is removed by
     * its stored reference, because a watcher is taken off by instance rather than set to null.
     */
    override fun onPause() {
        super.onPause()
        with(binding) {
            toastButton.setOnClickListener(null)
            fsbXmlButtonsButton.setOnClickListener(null)
            fsbComposeButtonsButton.setOnClickListener(null)
            crashButton.setOnClickListener(null)
            fsbComposeColorsButton.setOnClickListener(null)
            fsbTabNavigationButton.setOnClickListener(null)
            fsbXmlColorsButton.setOnClickListener(null)
            crashWidgetButton.setOnCheckedChangeListener(null)
            removeNotificationFuzzinessButton.setOnCheckedChangeListener(null)
            remoteConfigCheckBox.setOnCheckedChangeListener(null)
            saveRemoteConfigButton.setOnClickListener(null)
            remoteConfigEdit.removeTextChangedListener(remoteConfigInputTextWatcher)
            shortenBackgroundSyncIntervalButton.setOnCheckedChangeListener(null)
            shakeToOpenButton.setOnCheckedChangeListener(null)
            fsbXmlTextsButton.setOnClickListener(null)
            fsbComposeTextsButton.setOnClickListener(null)
            fsbComposeDialog.setOnClickListener(null)
            fsbXmlDialog.setOnClickListener(null)
        }
    }

    /**
     * Renders a one-row settings editor with three parts: an input field that fills the remaining
     * width, a button beside the field's label that calls onKeyboardDone, and a save button that
     * calls saveAction. enabled controls only the field and primaryAction controls only the save
     * button; for example, primaryAction false leaves Save disabled whatever the field holds.
     */
    @Composable
    fun renderSettingsField(
        label: String,
        fieldValue: String,
        onValueChange: (String) -> Unit,
        onKeyboardDone: () -> Unit,
        enabled: Boolean,
        primaryAction: Boolean,
        saveAction: () -> Unit
    ) {
        Row {
            val focusManager = LocalFocusManager.current

            // The Done key only moves focus to the next element below; it does not call
            // onKeyboardDone or saveAction.
            val keyboardActionHandler = KeyboardActions(onDone = { focusManager.moveFocus(FocusDirection.Down) })

            // weight(1f) lets the field take whatever width the save button leaves. The label-row
            // button is the only path to onKeyboardDone.
            OutlinedInputFieldScaffold(
                labelResId = label,
                fieldValue = fieldValue,
                isError = false,
                enabled = enabled,
                onValueChange = onValueChange,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(R.dimen.spacing_1s)),
                onAfterLabelRowContent = {
                    KDXButtonByType(
                        buttonType = ButtonType.PRIMARY,
                        onClick = {
                            onKeyboardDone()
                        },
                        text = MobileCoreTextResources.buttonCookies
                    )
                },
                keyboardActions = keyboardActionHandler
            )

            // Centred vertically against the field; its enabled state depends only on
            // primaryAction, never on the field's content.
            KDXButtonByType(
                text = stringResource(R.string.tmde_general_button_save),
                onClick = saveAction,
                buttonType = ButtonType.PRIMARY,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(bottom = dimensionResource(R.dimen.spacing_1s)),
                buttonState = if (primaryAction) Enabled else Disabled
            )
        }
    }

    /**
     * Shows a bordered card with a label on the left and a value on the right. Tapping anywhere in
     * the row copies the value to the clipboard as plain text, with the label as the clip's
     * description.
     */
    @Composable
    fun renderCopyableRow(modifier: Modifier = Modifier, label: String, value: String) {
        val context = LocalContext.current
        // remember keeps a single ClipboardManager lookup across recompositions of this row.
        val clipboardManager = remember {
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }

        Card(
            border = BorderStroke(
                width = 1.dp,
                color = themeColors().outline.primary
            ),
            colors = CardDefaults.cardColors(
                containerColor = themeColors().surface.lowest
            ),
            modifier = modifier.fillMaxWidth(1f)
        ) {
            Row(
                modifier = Modifier.clickable {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(label, value))
                }
            ) {
                // weight(1f) gives the label all the width the value does not use, so a long label
                // is cut with an ellipsis first; both texts stay on one line.
                Text(
                    text = label,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp),
                    style = LocalTypography.current.TextMReg,
                    color = LocalKDXColors.current.onSurfaceLight,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Left
                )

                // Measured before the weighted label, so the value keeps its natural width up to
                // the space available.
                Text(
                    text = value,
                    modifier = Modifier
                        .padding(end = 16.dp),
                    style = LocalTypography.current.TextSReg,
                    color = LocalKDXColors.current.outline1Light,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Right
                )
            }
        }
    }

    /**
     * Shows the core and plugin versions as copyable rows and adds a warning line when the core
     * version differs from the expected string.
     */
    @Composable
    fun renderVersionsSection() {
        val coreVersionInfo = getCoreVersionInfo()
        val buildInfo = getBuildInfo()
        val coreBuildNumber = stringResource(id = R.string.tmde_mobile_debug_versions_core)
        val mygoalsPluginVersion = stringResource(id = R.string.tmde_mobile_debug_versions_mygoals_plugin)
        // An exact string match: for example, a core version of "0.8.2" or "0.8.1-beta" makes this
        // false and shows the warning below.
        val hasMatchingCoreVersions = "0.8.1" == coreVersionInfo.version

        Column(
            modifier = Modifier.fillMaxWidth(1f)
        ) {
            Text(
                text = stringResource(id = R.string.tmde_mobile_debug_versions_header),
                style = themeTypography().headline,
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.spacing_1s))
            )

            renderCopyableRow(
                label = coreBuildNumber,
                value = coreVersionInfo.version
            )

            renderCopyableRow(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_1s)),
                label = mygoalsPluginVersion,
                value = buildInfo.pluginVersion
            )

            // Only shown on a mismatch; with a matching version the column ends after the two
            // rows.
            if (!hasMatchingCoreVersions) {
                Text(
                    text = stringResource(id = R.string.tmde_mobile_debug_versions_core_version_mismatch),
                    style = themeTypography().caption,
                    color = themeColors().text.warning,
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.spacing_0_5s))
                )
            }
        }
    }

    /**
     * Edits the version name override. The field is disabled whenever the current value is blank,
     * while Save stays enabled because primaryAction is true; for example, an empty name leaves
     * only the label-row button and Save usable.
     */
    @Composable
    private fun renderVersionNameOverrideSection() {
        // Read through a property delegate, so each read comes from the presenter's state holder.
        val versionName by presenter.versionNameStateCopy

        renderSettingsField(
            label = stringResource(id = MobileCoreTextResources.debugVersionNameOverrideHeader),
            fieldValue = versionName,
            onValueChange = { presenter.onVersionNameChanged(it) },
            onKeyboardDone = { presenter.onVersionNameToggleClick() },
            enabled = versionName.isNotBlank(),
            primaryAction = true,
            saveAction = { presenter.onVersionNameSaveClick() }
        )
    }

    /**
     * Lists each page from the presenter's seen-page state with its resolved name, its raw ID and
     * a checkbox for resetting the seen state.
     */
    @Composable
    private fun renderWhatsNewSeenPages() {
        // collectAsState makes this section recompose when the presenter's flow emits, and .value
        // reads the current list of pairs. An empty list renders only the settings field at the
        // end.
        val whatsNewPagePairs = presenter.whatsNewSeenPageState.collectAsState().value

        whatsNewPagePairs.forEach { pair ->
            val (pageId, isSeen) = pair
            val fsbTextColors = ThemeProvider.getFSBColors()
            val fsbTypography = ThemeProvider.getFSBTypography()
            // Falls back to the unknown-page text when the ID has no mapped string.
            val resolvedPageName = resolvePageNameForWhatsNewDebug(pageId)

            Column(
                modifier = Modifier.padding(end = Dimen.spacing1s),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = resolvedPageName,
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    textAlign = TextAlign.Start,
                    style = fsbTypography.TDCDebugTextFree,
                    color = fsbTextColors.TDCDebugTextDefault,
                    overflow = TextOverflow.Ellipsis
                )

                Text(
                    text = pageId,
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    textAlign = TextAlign.Start,
                    style = fsbTypography.TDCCaptionDefault,
                    color = fsbTextColors.TDCDebugTextDefault,
                    overflow = TextOverflow.Ellipsis
                )

                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = Dimen.spacing05s, bottom = Dimen.spacing1s),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The checked state is asked from the presenter by page ID on each
                    // recomposition instead of being taken from the pair; a change is written back
                    // through updateWhatsNewSeenState.
                    KDXDataInputCheckbox(
                        checked = presenter.getWhatsNewSeenState(pageId),
                        onCheckedChange = { isChecked ->
                            presenter.updateWhatsNewSeenState(pageId, isChecked)
                        },
                        modifier = Modifier
                            .size(Dimen.spacing2s)
                    )
                    Text(
                        text = stringResource(id = MobileCoreTextResources.tmseCoreDebugPageReset),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = Dimen.spacing1s),
                        textAlign = TextAlign.Start,
                        style = fsbTypography.TDCCaptionDefault,
                        color = fsbTextColors.TDCDebugTextDefault,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }

        // The field is empty and disabled; only its Save button does anything, asking the
        // presenter to copy the page IDs.
        renderSettingsField(
            label = stringResource(id = MobileCoreTextResources.tmseCoreDebugPageAddPageId),
            fieldValue = "",
            onValueChange = {},
            onKeyboardDone = {},
            enabled = false,
            primaryAction = true,
            saveAction = { presenter.onDebugWhatsNewCopyPageIdsClick() }
        )
    }

    /**
     * Looks the page ID up in the context's pageIdsMapper, which gives a string resource ID or
     * null. A found ID is turned into text with context.getString; otherwise the unknown-page
     * string is returned.
     */
    @Composable
    private fun resolvePageNameForWhatsNewDebug(pageId: String): String {
        val context = LocalContext.current
        val pageIdsMapper = context.pageIdsMapper
        val pageStringRes = pageIdsMapper[pageId]
        val unknownString = stringResource(id = MobileCoreTextResources.tmseCoreDebugPageUnknown)
        val resolvedString = pageStringRes?.let { context.getString(it) }

        return resolvedString ?: unknownString
    }

    /**
     * Always shows a disabled field whose Save button adds an alternative URL; the reset button
     * appears only while the presenter reports that one is available.
     */
    @Composable
    private fun renderAlternativeHomeDocumentUrl() {
        val urlAlternativeHomeDocumentAvailable by presenter.altHomeDocUrlAvailableState.collectAsState()

        renderSettingsField(
            label = stringResource(id = MobileCoreTextResources.debugAlternativeHomeDocumentUrlHint),
            fieldValue = "",
            onValueChange = {},
            onKeyboardDone = {},
            enabled = false,
            primaryAction = true,
            saveAction = { presenter.onAddAltDocUrlClicked() }
        )

        // Early return: when no alternative URL is available, the composable ends here and the
        // reset button is not emitted.
        if (urlAlternativeHomeDocumentAvailable.not()) return

        Button(
            onClick = { presenter.onResetAltDocUrlClicked() },
            colors = ButtonDefaults.buttonColors(
                containerColor = FSBColorProvider.getFSBColors().TDCDebugPrimaryDefault
            ),
            modifier = Modifier.padding(bottom = 16.dp)
        ) {
            Text(
                text = stringResource(MobileCoreTextResources.debugAlternativeHomeDocumentUrlResetButton),
                modifier = Modifier.padding(horizontal = 24.dp),
                style = FSBTypography.TDCDebugTextHeadline,
                color = FSBColors.TDCDebugTextDefault
            )
        }
    }

    /**
     * Shows the monitoring server URL read-only. A null URL is displayed as N/A, and Save asks the
     * presenter to reset the URL.
     */
    @Composable
    private fun renderRemoteMonitoringServerSection() {
        val remoteMonitoringServerUrl by presenter.remoteMonitoringServerStateCopy

        renderSettingsField(
            label = stringResource(id = MobileCoreTextResources.debugRemoteMonitoringServerHint),
            fieldValue = remoteMonitoringServerUrl ?: "N/A",
            onValueChange = {},
            onKeyboardDone = {},
            enabled = false,
            primaryAction = true,
            saveAction = { presenter.onResetRemoteMonitoringUrlClick() }
        )
    }

    /**
     * Shown only in a demo environment. remember evaluates that check once, when the section first
     * composes, so a later change is not picked up while the section stays in composition.
     */
    @Composable
    private fun renderSafeGuardCookieSection() {
        AnimatedVisibility(remember { presenter.safeguardCookieUseCase.isDemoEnvironment() }) {
            // Collected inside the visibility block, so the state is observed only while the
            // section's content is composed.
            val cookieState by presenter.safeguardCookiePreferenceState.collectAsState()

            // primaryAction false keeps Save disabled. The field can be edited only while the
            // cookie text is not blank, and the label-row button calls the toggle.
            renderSettingsField(
                label = stringResource(MobileCoreTextResources.debugSafeguardCookieHint),
                fieldValue = cookieState,
                primaryAction = false,
                onValueChange = { presenter.onSafeguardCookieChanged(it) },
                onKeyboardDone = { presenter.onSafeguardCookieToggleClick() },
                enabled = cookieState.isNotBlank(),
                saveAction = { presenter.onSafeguardCookieSaveClick() }
            )
        }
    }

    /**
     * Shows the notification delay label only for a Blocked state whose isVisible is true,
     * animating it in and out. A DoNothing state renders nothing.
     */
    @Composable
    private fun renderDebugNotificationDelaySection() {
        val debugNotificationDelayState by presenter.debugNotificationDelayState.collectAsState()
        // Rebinds the delegated value to a local val because a delegated property cannot be smart
        // cast; the local lets the Blocked branch read isVisible and label.
        when (
            val debugNotificationDelayState =
                debugNotificationDelayState
        ) {
            is DebugNotificationDelayFeature.ViewState.Blocked -> {
                AnimatedVisibility(
                    visible = debugNotificationDelayState.isVisible,
                    enter = expandVertically(),
                    exit = shrinkVertically(animationSpec = tween())
                ) {
                    Column {
                        Text(
                            text = debugNotificationDelayState.label,
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(bottom = Dimen.spacing1s),
                            style = FSBTypography.TDCDebugTextHeadline,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            is DebugNotificationDelayFeature.ViewState.DoNothing -> {
            }
        }
    }

    /**
     * Renders the sync debounce tools when the state says SHOW. These are a toggle and, while
     * expanded, an input for a debounce time, a read-only calculated result, and Cancel, Apply and
     * Calculate buttons. Every value shown comes from the single collected state, and every action
     * goes to a presenter method.
     */
    @Composable
    private fun renderDebugSyncDebounceSection() {
        val debugSyncDebounceUiState by presenter.debugSyncDebounceUiState.collectAsState()

        // Only SHOW renders anything; HIDE is an empty branch.
        when (debugSyncDebounceUiState.showToggleInState) {
            DebugSyncDebounceViewState.SHOW ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(top = Dimen.spacing1s)
                ) {
                    // The switch's new value is ignored: toggleDebounceSync flips the presenter's
                    // state, and the checked display comes back from isToggleChecked.
                    KDXDataInputToggle(
                        checked = debugSyncDebounceUiState.isToggleChecked,
                        onCheckedChange = {
                            presenter.toggleDebounceSync()
                        },
                        labelResId = KDOTextResources.debugSyncDebounceToggleLabel,
                        labelStyle = LocalTypography.current.TextMReg,
                        labelColor = LocalKDXColors.current.onSurfaceLightVariant,
                        modifier = Modifier.fillMaxWidth(1f),
                        reverseAlignment = true,
                        switchDescriptionResId = KDOTextResources.debugNotificationDelayToggleDescription,
                        switchTestTag = DebugSyncDebounceFeature.DEBOUNCE_SYNC_TOGGLE
                    )

                    // The input area is present only while isExpanded is true, expanding on enter
                    // and shrinking on exit.
                    AnimatedVisibility(
                        visible = debugSyncDebounceUiState.isExpanded,
                        enter = expandVertically(),
                        exit = shrinkVertically(animationSpec = tween())
                    ) {
                        Column {
                            // Shows debounceTime as text and flags an error when the state marks
                            // it invalid. Edits go to setDebounceTime, Done triggers
                            // calculateBestTimeById and the cancel icon clears the field.
                            // NumberPassword asks for a numeric keypad.
                            OutlinedInputFieldScaffold(
                                labelResId = KDOTextResources.debugSyncDebounceInLabel,
                                fieldValue = debugSyncDebounceUiState.debounceTime.toString(),
                                isError = !debugSyncDebounceUiState.isTextFieldValid,
                                onValueChange = presenter::setDebounceTime,
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(top = Dimen.spacing1s),
                                keyboardOptions =
                                KeyboardOptions(
                                    imeAction = ImeAction.Done,
                                    keyboardType = KeyboardType.NumberPassword
                                ),
                                supportingNote =
                                UiText.StringResource(
                                    MobileCoreTextResources.debugSyncDebounceInHint
                                ),
                                onKeyboardDone = presenter::calculateBestTimeById,
                                trailingIcon =
                                painterResource(KDOSDK.drawables.ic_material_cancel_48),
                                onTrailingIconClick = presenter::cleanDebounceTextField,
                                trailingContentDescriptionResourceId =
                                KDOTextResources.debugSyncDebounceTrailingIconContentDescription
                            )

                            // Read-only output of calculatedDebounceTime; its trailing icon asks
                            // the presenter to copy the value to the clipboard.
                            OutlinedInputFieldScaffold(
                                labelResId = KDOTextResources.debugSyncDebounceOutLabel,
                                fieldValue =
                                debugSyncDebounceUiState.calculatedDebounceTime.toString(),
                                isError = false,
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(top = Dimen.spacing1s)
                                    .testTag(DebugSyncDebounceFeature.DEBOUNCE_SYNC_TOGGLE),
                                keyboardOptions =
                                KeyboardOptions(
                                    imeAction = ImeAction.Done,
                                    keyboardType = KeyboardType.Text
                                ),
                                supportingNote =
                                UiText.StringResource(
                                    MobileCoreTextResources.debugSyncDebounceOutHint
                                ),
                                enabled = false,
                                trailingIcon =
                                painterResource(KDOSDK.drawables.ic_material_contentcopy_48),
                                onTrailingIconClick = presenter::onCopyToClipboardClick,
                                trailingContentDescriptionResourceId =
                                KDOTextResources.debugSyncDebounceTrailingIconContentDescription
                            )

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.CenterHorizontally)
                                    .padding(top = Dimen.spacing1s)
                            ) {
                                // Cancel is always enabled, whatever the input holds.
                                KDXButtonByType(
                                    text = KDOTextResources.buttonCancel,
                                    onClick = presenter::onDebugSyncDebounceCalculateCancelClick,
                                    modifier = Modifier
                                        .padding(start = Dimen.spacing1s)
                                        .weight(1f)
                                        .testTag(DebugSyncDebounceFeature.DEBOUNCE_SYNC_CANCEL_BUTTON),
                                    buttonState = Enabled,
                                    buttonType = ButtonType.SECONDARY
                                )
                                // Apply is enabled only while isTextFieldValid is true: takeIf
                                // gives null otherwise and the elvis falls back to Disabled. For
                                // example, a false validity flag gives Disabled.
                                KDXButtonByType(
                                    text = KDOTextResources.debugSyncDebounceApplyRemoteTextButton,
                                    onClick =
                                    presenter::onDebugSyncDebounceCalculateApplyClick,
                                    modifier = Modifier
                                        .padding(start = Dimen.spacing1s)
                                        .weight(1f)
                                        .testTag(DebugSyncDebounceFeature.DEBOUNCE_SYNC_CONFIRMATION_BUTTON),
                                    buttonState =
                                    Enabled.takeIf {
                                        debugSyncDebounceUiState.isTextFieldValid
                                    }
                                        ?: Disabled,
                                    buttonType = ButtonType.PRIMARY
                                )
                            }

                            // Uses the same validity rule as Apply, so an invalid input disables
                            // both buttons together.
                            KDXButtonByType(
                                text = KDOTextResources.debugSyncDebounceCalculateButton,
                                onClick = presenter::onDebugSyncDebounceCalculateClick,
                                modifier = Modifier
                                    .padding(top = Dimen.spacing1s)
                                    .fillMaxWidth(1f)
                                    .testTag(DebugSyncDebounceFeature.DEBOUNCE_SYNC_CALCULATE_BUTTON),
                                buttonState =
                                Enabled.takeIf {
                                    debugSyncDebounceUiState.isTextFieldValid
                                }
                                    ?: Disabled,
                                buttonType = ButtonType.PRIMARY
                            )
                        }
                    }
                }
            // Emits nothing, so the placeholder view stays empty.
            DebugSyncDebounceViewState.HIDE -> {}
        }
    }

    /**
     * Shown only in a demo environment, checked once through remember. It displays the debug
     * information read-only, and Save asks the presenter to copy it.
     */
    @Composable
    private fun renderDevSettingsPluginSection() {
        AnimatedVisibility(remember { presenter.getDebugInformationTool.isDemoEnvironment() }) {
            // Observed only while the section is visible, because the block's content leaves
            // composition when it is hidden.
            val debugInformation by presenter.debugInformationState.collectAsState()

            renderSettingsField(
                label = stringResource(id = MobileCoreTextResources.debugDevSettingsPluginHint),
                fieldValue = debugInformation,
                enabled = false,
                primaryAction = true,
                onValueChange = {},
                onKeyboardDone = {},
                saveAction = { presenter.onCopyDebugInfoClick() }
            )
        }
    }
}
