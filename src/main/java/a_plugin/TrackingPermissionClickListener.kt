package a_plugin

import android.view.View
import com.evromex.android.presentation.trackingpermission.TrackingPermissionFragment
import com.garrorio.uicomponents.android.GarrorioButton

class TrackingPermissionClickListener(
    private val fragment: TrackingPermissionFragment,
    private val listener: DigitalFaceplateTransformer,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Mode 0 accepts with the second button; every other mode declines with the third, so
        // unknown modes count as decline.
        when(mode) {
            0 -> {
                // Throws ClassCastException if the fragment's viewModel is not a
                // TrackingPresenter.
                val viewModel= fragment.viewModel as TrackingPresenter
                val acceptButton= listener.second as GarrorioButton
                viewModel.updateTrackingAndSeen(true, acceptButton)

            }

            else -> {
                val viewModel= fragment.viewModel as TrackingPresenter
                val declineButton= listener.third as GarrorioButton
                viewModel.updateTrackingAndSeen(false, declineButton)
            }
        }

    }
}
