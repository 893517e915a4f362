package a_plugin

import android.widget.ImageView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.GarrorioTextView

/** View binding of res/layout/popup.xml. */
class PopupBinding(
    val rootView: ConstraintLayout,
    val cancelButton: GarrorioButton,
    val centeredIcon: ImageView,
    val centeredMessage: GarrorioTextView,
    val centeredScrollView: ScrollView,
    val centeredTitle: GarrorioTextView,
    val confirmButton: GarrorioButton,
    val leftAlignedIcon: ImageView,
    val leftAlignedMessage: GarrorioTextView,
    val leftAlignedScrollView: ScrollView,
    val leftAlignedTitle: GarrorioTextView,
)
