/*
 * Holds the fixed texts, ids, spacings, colours and text styles the debug menu reads, plus two
 * small input composables and the state types of its notification delay and sync debounce
 * sections. Texts come in two forms: composable getters that resolve a string during composition,
 * and plain resource ids that the caller resolves itself. The FSB holders read AppColors() and
 * AppTypography() once, when first initialised. KDXColors and KDXTypography reach composables
 * through composition locals whose defaults come from those same theme calls.
 */
package com.evromex.android.presentation.debug

import a_plugin.AppColors
import a_plugin.AppTypography
import a_plugin.KeyboardHelper

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R

// The debug menu's parts that no file declares, written from DebugMenuActivity: its texts, palettes, spacings and
// the KDX input components, on the app theme's colours and text styles (a_plugin/AppTheme.kt).

/** The menu's texts by resource id (res/values/debug_menu_strings.xml); the cookie button's is read as text. */
object MobileCoreTextResources {
    /**
     * A composable getter, so it can be read only inside composition; each read calls
     * stringResource again, so the text follows the current configuration.
     */
    val buttonCookies: String @Composable get() = stringResource(R.string.tmde_mobile_debug_clear)
    /**
     * The remaining entries are bare Int ids, not text; a caller turns them into strings, for
     * example with stringResource.
     */
    val debugVersionNameOverrideHeader = R.string.tmde_mobile_debug_version_name_override
    val tmseCoreDebugPageAddPageId = R.string.tmde_mobile_debug_page_copy_ids
    val tmseCoreDebugPageUnknown = R.string.tmde_mobile_debug_page_unknown
    val tmseCoreDebugPageReset = R.string.tmde_mobile_debug_page_seen
    val debugAlternativeHomeDocumentUrlHint = R.string.tmde_mobile_debug_alternative_home_document_url
    val debugAlternativeHomeDocumentUrlResetButton = R.string.tmde_mobile_debug_alternative_home_document_url_reset
    val debugRemoteMonitoringServerHint = R.string.tmde_mobile_debug_remote_monitoring_server
    val debugSafeguardCookieHint = R.string.tmde_mobile_debug_safeguard_cookie
    val debugSyncDebounceInHint = R.string.tmde_mobile_debug_sync_debounce_in_hint
    val debugSyncDebounceOutHint = R.string.tmde_mobile_debug_sync_debounce_out_hint
    val debugDevSettingsPluginHint = R.string.tmde_mobile_debug_dev_settings_plugin
}

/** The KDX components' texts, read as text. */
object KDOTextResources {
    /**
     * Every entry here is a composable getter returning resolved text.
     * debugNotificationDelayToggleDescription and debugSyncDebounceToggleLabel read the same
     * resource, as do debugSyncDebounceTrailingIconContentDescription and
     * MobileCoreTextResources.buttonCookies.
     */
    val buttonCancel: String @Composable get() = stringResource(R.string.tmde_mobile_debug_cancel)
    val debugNotificationDelayToggleDescription: String @Composable get() = stringResource(R.string.tmde_mobile_debug_sync_debounce)
    val debugSyncDebounceApplyRemoteTextButton: String @Composable get() = stringResource(R.string.tmde_mobile_debug_apply)
    val debugSyncDebounceCalculateButton: String @Composable get() = stringResource(R.string.tmde_mobile_debug_calculate)
    val debugSyncDebounceInLabel: String @Composable get() = stringResource(R.string.tmde_mobile_debug_sync_debounce_in)
    val debugSyncDebounceOutLabel: String @Composable get() = stringResource(R.string.tmde_mobile_debug_sync_debounce_out)
    val debugSyncDebounceToggleLabel: String @Composable get() = stringResource(R.string.tmde_mobile_debug_sync_debounce)
    val debugSyncDebounceTrailingIconContentDescription: String @Composable get() = stringResource(R.string.tmde_mobile_debug_clear)
}

/** A text given by its resource id. */
sealed interface UiText {
    /**
     * Holds only the id; the text is looked up where the value is shown.
     */
    data class StringResource(val id: Int) : UiText
}

object KDOSDK {
    /**
     * Drawable ids under the names these entries carry; both point at the app's own drawables.
     */
    object drawables {
        val ic_material_cancel_48 = R.drawable.ic_close
        val ic_material_contentcopy_48 = R.drawable.ic_debug_content_copy
    }
}

object Dimen {
    /**
     * The values are 4, 8 and 16 dp, each step twice the one before.
     */
    val spacing05s = 4.dp
    val spacing1s = 8.dp
    val spacing2s = 16.dp
}

/** The debug screens' FSB colours and text styles. */
object FSBColors {
    /**
     * Both values are computed once, from a new AppColors(), when the object is first initialised;
     * later reads return those same values.
     */
    val TDCDebugTextDefault = AppColors().text.primary
    val TDCDebugPrimaryDefault = AppColors().background.highlight
}

object FSBTypography {
    /**
     * As with FSBColors, each style is taken from a new AppTypography() at first initialisation
     * and then kept.
     */
    val TDCDebugTextHeadline = AppTypography().subtitle
    val TDCDebugTextFree = AppTypography().body
    val TDCCaptionDefault = AppTypography().caption
}

object FSBColorProvider {
    /**
     * Returns the FSBColors singleton itself, the same object that ThemeProvider.getFSBColors()
     * returns.
     */
    fun getFSBColors() = FSBColors
}

object ThemeProvider {
    fun getFSBColors() = FSBColors
    fun getFSBTypography() = FSBTypography
}

/**
 * The defaults come from AppColors().content at construction, and copy() can replace a single
 * colour.
 */
data class KDXColors(
    val onSurfaceLight: Color = AppColors().content.primary,
    val onSurfaceLightVariant: Color = AppColors().content.secondary,
    val outline1Light: Color = AppColors().content.tertiary,
)

data class KDXTypography(
    val TextMReg: TextStyle = AppTypography().body,
    val TextSReg: TextStyle = AppTypography().bodySmall,
)

/**
 * With no provider, readers get a KDXColors() built from its defaults; being static, a newly
 * provided value recomposes the whole provided subtree rather than only the readers.
 */
val LocalKDXColors = staticCompositionLocalOf { KDXColors() }

/**
 * Same pattern for text styles, defaulting to KDXTypography().
 */
val LocalTypography = staticCompositionLocalOf { KDXTypography() }

/** A labelled switch; [reverseAlignment] puts the label first. */
@Composable
fun KDXDataInputToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    labelResId: String,
    labelStyle: TextStyle,
    labelColor: Color,
    modifier: Modifier = Modifier,
    reverseAlignment: Boolean = false,
    switchDescriptionResId: String? = null,
    switchTestTag: String = "",
) {
    // SpaceBetween pushes the label and the switch to opposite ends of the row, and both are
    // centred vertically.
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // labelResId is shown as the text itself; the lambda is called exactly once, either before
        // or after the switch.
        val label = @Composable { Text(text = labelResId, style = labelStyle, color = labelColor) }
        if (reverseAlignment) label()
        // The content description is set only when switchDescriptionResId is non-null, while the
        // test tag is always applied.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.testTag(switchTestTag).semantics { switchDescriptionResId?.let { contentDescription = it } }
        )
        if (!reverseAlignment) label()
    }
}

/**
 * Passes its arguments straight to the Material Checkbox.
 */
@Composable
fun KDXDataInputCheckbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) =
    Checkbox(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier)

/** The notification delay section: a set delay is shown (Blocked), else nothing. */
object DebugNotificationDelayFeature {
    // Blocked pairs an isVisible flag with the label text, while DoNothing carries no data.
    sealed interface ViewState {
        data class Blocked(val isVisible: Boolean, val label: String) : ViewState
        data object DoNothing : ViewState
    }
}

object DebugSyncDebounceFeature {
    /**
     * These are the tags by which tests can find the section's toggle and its cancel, confirm and
     * calculate buttons.
     */
    const val DEBOUNCE_SYNC_TOGGLE = "debounce_sync_toggle"
    const val DEBOUNCE_SYNC_CANCEL_BUTTON = "debounce_sync_cancel_button"
    const val DEBOUNCE_SYNC_CONFIRMATION_BUTTON = "debounce_sync_confirmation_button"
    const val DEBOUNCE_SYNC_CALCULATE_BUTTON = "debounce_sync_calculate_button"
}

/**
 * The value of DebugSyncDebounceUiState.showToggleInState, which is HIDE by default.
 */
enum class DebugSyncDebounceViewState { SHOW, HIDE }

/** The sync debounce section: the debounce typed (seconds) and the one calculated from it. */
data class DebugSyncDebounceUiState(
    val showToggleInState: DebugSyncDebounceViewState = DebugSyncDebounceViewState.HIDE,
    val isToggleChecked: Boolean = false,
    val isExpanded: Boolean = false,
    val debounceTime: String = "",
    val isTextFieldValid: Boolean = true,
    val calculatedDebounceTime: Long = 0L,
)

/** The what's-new pages' names by page id (res/values/whatsnew_arrays.xml names none, so each shows as unknown). */
val Context.pageIdsMapper: Map<String, Int> get() = emptyMap()

/**
 * Hands the activity itself to KeyboardHelper.hideKeyboard.
 */
fun Activity.hideKeyboard() = KeyboardHelper.hideKeyboard(this)
