package a_plugin

import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import com.garrorio.uicomponents.android.GarrorioButton

/** View binding of res/layout/toast_activity.xml. */
class ToastActivityBinding(
    val root: ScrollView,
    val errorToastButton: GarrorioButton,
    val errorWithoutIconToastButton: GarrorioButton,
    val linearLayout: LinearLayout,
    val multiLineSuccessToastButton: GarrorioButton,
    val multiLineSuccessWithoutIconToastButton: GarrorioButton,
    val neutralToastButton: GarrorioButton,
    val neutralWithoutIconToastButton: GarrorioButton,
    val successToastButton: GarrorioButton,
    val successWithoutIconToastButton: GarrorioButton,
    val toolbar: Toolbar,
    val warningToastButton: GarrorioButton,
    val warningWithoutIconToastButton: GarrorioButton,
)
