/*
 * Inflates the debug menu layout and gathers its views into one object. inflate builds the view
 * tree, then looks up each child by id and passes them in constructor order. The fields are the
 * Compose hosts, buttons, check boxes, the remote config edit field and its save button. They are
 * plain references looked up once, so they belong to that one inflated tree.
 */
package a_plugin

import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.ui.platform.ComposeView
import com.garrorio.evromex.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/** View binding of res/layout/debug_menu_activity.xml. */
class DebugMenuBinding(
    val root: LinearLayout,
    val appbar: AppBarLayout,
    val scrollview: ScrollView,
    val versionsSection: ComposeView,
    val versionNameOverride: ComposeView,
    val whatsNewSeenPages: ComposeView,
    val alternativeHomeDocumentUrl: ComposeView,
    val remoteMonitoringServer: ComposeView,
    val safeGuardCookie: ComposeView,
    val debugNotificationDelay: ComposeView,
    val debugSyncDebounce: ComposeView,
    val coreDevSettingsPlugin: ComposeView,
    val toastButton: Button,
    val crashButton: Button,
    val fsbComposeDialog: Button,
    val fsbXmlDialog: Button,
    val fsbComposeButtonsButton: Button,
    val fsbXmlButtonsButton: Button,
    val fsbComposeTextsButton: Button,
    val fsbXmlTextsButton: Button,
    val fsbTabNavigationButton: Button,
    val fsbComposeColorsButton: Button,
    val fsbXmlColorsButton: Button,
    val crashWidgetButton: CheckBox,
    val removeNotificationFuzzinessButton: CheckBox,
    val shortenBackgroundSyncIntervalButton: CheckBox,
    val shakeToOpenButton: CheckBox,
    val remoteConfigCheckBox: CheckBox,
    val remoteConfigEdit: EditText,
    val saveRemoteConfigButton: ExtendedFloatingActionButton,
) {
    companion object {
        /**
         * With no parent and attachToRoot false, the root comes back detached, and its XML layout
         * params are not resolved against a parent; the caller has to attach it.
         */
        fun inflate(inflater: LayoutInflater): DebugMenuBinding {
            // The cast expects the layout's root element to be a LinearLayout; any other root
            // throws ClassCastException here.
            val root = inflater.inflate(R.layout.debug_menu_activity, null, false) as LinearLayout
            // The arguments are positional and must follow the constructor's field order exactly.
            // Each requireViewById throws IllegalArgumentException when its id is not under root,
            // so a renamed or removed view fails at inflation rather than on first use. Each view
            // type is inferred from its parameter, so a view of another class fails with
            // ClassCastException.
            return DebugMenuBinding(
                root,
                root.requireViewById(R.id.appbar),
                root.requireViewById(R.id.scrollview),
                root.requireViewById(R.id.versionsSection),
                root.requireViewById(R.id.versionNameOverride),
                root.requireViewById(R.id.whatsNewSeenPages),
                root.requireViewById(R.id.alternativeHomeDocumentUrl),
                root.requireViewById(R.id.remoteMonitoringServer),
                root.requireViewById(R.id.safeGuardCookie),
                root.requireViewById(R.id.debugNotificationDelay),
                root.requireViewById(R.id.debugSyncDebounce),
                root.requireViewById(R.id.coreDevSettingsPlugin),
                root.requireViewById(R.id.toastButton),
                root.requireViewById(R.id.crashButton),
                root.requireViewById(R.id.fsbComposeDialog),
                root.requireViewById(R.id.fsbXmlDialog),
                root.requireViewById(R.id.fsbComposeButtonsButton),
                root.requireViewById(R.id.fsbXmlButtonsButton),
                root.requireViewById(R.id.fsbComposeTextsButton),
                root.requireViewById(R.id.fsbXmlTextsButton),
                root.requireViewById(R.id.fsbTabNavigationButton),
                root.requireViewById(R.id.fsbComposeColorsButton),
                root.requireViewById(R.id.fsbXmlColorsButton),
                root.requireViewById(R.id.crashWidgetButton),
                root.requireViewById(R.id.removeNotificationFuzzinessButton),
                root.requireViewById(R.id.shortenBackgroundSyncIntervalButton),
                root.requireViewById(R.id.shakeToOpenButton),
                root.requireViewById(R.id.remoteConfigCheckBox),
                root.requireViewById(R.id.remoteConfigEdit),
                root.requireViewById(R.id.saveRemoteConfigButton),
            )
        }
    }
}
