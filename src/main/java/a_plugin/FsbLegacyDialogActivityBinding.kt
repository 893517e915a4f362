package a_plugin

import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import com.garrorio.uicomponents.android.GarrorioButton

/** View binding of res/layout/fsb_legacy_dialog_activity.xml. */
class FsbLegacyDialogActivityBinding(
    val root: ScrollView,
    val centeredFullDialog: GarrorioButton,
    val centeredWithTitleAndTextAsStringDialog: GarrorioButton,
    val centeredWithoutAnyButtonDialog: GarrorioButton,
    val centeredWithoutCancelDialog: GarrorioButton,
    val centeredWithoutConfirmDialog: GarrorioButton,
    val centeredWithoutIconDialog: GarrorioButton,
    val centeredWithoutTextDialog: GarrorioButton,
    val centeredWithoutTitleDialog: GarrorioButton,
    val leftAlignedWithTitleAndTextAsStringDialog: GarrorioButton,
    val leftAlignedWithoutIconDialog: GarrorioButton,
    val leftAlignedWithoutTextDialog: GarrorioButton,
    val leftAlignedWithoutTitleDialog: GarrorioButton,
    val leftFullDialog: GarrorioButton,
    val leftWithoutAnyButtonDialog: GarrorioButton,
    val leftWithoutCancelDialog: GarrorioButton,
    val leftWithoutConfirmDialog: GarrorioButton,
    val linearLayout: LinearLayout,
    val toolbar: Toolbar,
)
