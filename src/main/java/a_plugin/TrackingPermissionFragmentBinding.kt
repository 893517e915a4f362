package a_plugin

import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrorio.uicomponents.android.GarrorioButton

/**
 * View binding of tracking_permission_fragment (the tracking permission sheet): the views it binds, its root held
 * twice as the merged MultiModeHolder's binding role holds it.
 */
class TrackingPermissionFragmentBinding(
    val root: ConstraintLayout,
    val acceptButton: GarrorioButton,
    val declineButton: GarrorioButton,
    val parentScrollContainer: ScrollView,
    val rootLayout: ConstraintLayout,
    val titleAndDescription: LinearLayout,
    val trackingPermissionContainer: LinearLayout,
)
