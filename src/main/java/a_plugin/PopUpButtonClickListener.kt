package a_plugin

import android.view.View
import com.garrorio.uicomponents.android.fsb.legacy.popup.PopUp

/** Mode 0 runs the confirm button's action, any other mode the dismiss button's; either closes the pop-up. */
class PopUpButtonClickListener(
    private val configuration: PopUpConfiguration,
    private val popUp: PopUp,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> configuration.confirmButtonConfiguration?.onClick?.invoke()
            else -> configuration.dismissButtonConfiguration?.onDismiss?.invoke()
        }
        popUp.dismiss()
    }
}
