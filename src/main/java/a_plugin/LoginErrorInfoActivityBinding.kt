package a_plugin

import android.widget.DatePicker
import android.widget.ScrollView
import com.garrorio.uicomponents.android.GarrorioButton

/**
 * The views of the add-to-planner layout that its screen reads: the root scroll view, the cancel
 * (secondary) button, the date picker and the save (primary) button.
 */
class LoginErrorInfoActivityBinding(
    val root: ScrollView,
    val secondaryButton: GarrorioButton,
    val datePicker: DatePicker,
    val scrollView: ScrollView,
    val primaryButton: GarrorioButton,
)
