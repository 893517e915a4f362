/*
 * Click listener for the tracking permission buttons. Mode 0 records acceptance with the binding's
 * accept button. Every other mode records refusal with the decline button.
 */
package a_plugin

import android.view.View
import com.evromex.android.presentation.trackingpermission.TrackingPermissionFragment
import com.garrorio.uicomponents.android.GarrorioButton

class TrackingPermissionClickListener(
    private val fragment: TrackingPermissionFragment,
    private val listener: TrackingPermissionFragmentBinding,
    private val mode: Int,
) : View.OnClickListener {
    /**
     * The clicked view is ignored; the button handed to the presenter always comes from listener
     * according to mode.
     */
    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                val viewModel= fragment.getPresenter()
                val acceptButton= listener.acceptButton
                viewModel.updateTrackingAndSeen(true, acceptButton)

            }

            else -> {
                val viewModel= fragment.getPresenter()
                val declineButton= listener.declineButton
                viewModel.updateTrackingAndSeen(false, declineButton)
            }
        }

    }
}
